// Stand-in for the media library's renamed decoder counters: g and e are the counts the analytics listener adds up.
package i1;

public class d_2 {
    public int e;
    public int g;
}
