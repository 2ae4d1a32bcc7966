// Stand-in for the barcode detection library's renamed scanner factory.
package R6;

import N6.b_2;

public class c_2 {
    public d_2 a(b_2 options) {
        return new d_2(options);
    }
}
