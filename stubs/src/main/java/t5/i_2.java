// Stand-in for the task library's renamed task (an asynchronous result).
package t5;

public class i_2 {
}
