// Stand-in for Glide's Transition under its R8 name d3.d: how a loaded image is shown (none here).
package d3;

public interface d {
}
