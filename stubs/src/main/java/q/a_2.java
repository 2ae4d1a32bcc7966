// Stand-in for the architecture library's renamed function type: apply(input) -> output.
package q;

public interface a_2 {
    Object apply(Object input);
}
