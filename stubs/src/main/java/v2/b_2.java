// Stand-in for the database library's renamed type that one query block receives; the code only casts to it.
package v2;

public interface b_2 {
}
