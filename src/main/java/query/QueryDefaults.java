/*
 * The private constructor leaves instance as the only object, and it has no state.
 */
package query;

/** The one shared query-defaults object. */
public final class QueryDefaults {
    public static final QueryDefaults instance = new QueryDefaults();

    private QueryDefaults() {}
}
