// Stand-in for the Kotlin standard library's startsWith under a readable name; the same as i9.StringsKt.
package text;

public final class MimeChecks extends i9.StringsKt {
}
