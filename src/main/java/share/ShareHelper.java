/*
 * Has no members and exists only as a type.
 */
package share;

public final class ShareHelper {
}
