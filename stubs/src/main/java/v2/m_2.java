// Stand-in for the window library's renamed multicast consumer (one registered listener group).
package v2;

public class m_2 {
}
