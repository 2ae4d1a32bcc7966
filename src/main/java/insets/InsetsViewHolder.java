/*
 * A plain mutable holder; protectionWrapper may be null, which AnimatedInset checks.
 */
package insets;

import protection.ProtectionWrapper;

/** One side's protection view and whether it is shown. */
public final class InsetsViewHolder {
    public boolean shown;
    public ProtectionWrapper protectionWrapper;
}
