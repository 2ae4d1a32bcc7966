// Stand-in for the database library's renamed prepared statement, reading its result rows from a Cursor.
package E2;

import android.database.Cursor;

public final class c_2 {
    private final Cursor rows;

    public c_2(Cursor rows) {
        this.rows = rows;
    }

    /** Steps to the next row; false when there is none. */
    public boolean O() {
        return rows.moveToNext();
    }

    public long getLong(int column) {
        return rows.getLong(column);
    }
}
