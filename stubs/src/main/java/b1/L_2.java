// Stand-in for the media library's renamed player listener; every callback does nothing unless overridden.
package b1;

import java.util.List;

public interface L_2 {
    default void q(C_2 mediaMetadata) {
    }

    default void D(d_2 audioAttributes) {
    }

    default void E(d1.d_2 cueGroup) {
    }

    default void v(E_2 deviceInfo) {
    }

    default void x(List metadata) {
    }
}
