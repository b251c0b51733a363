/*
 * Mutable holder for one frame of the expand animation: width, height, top padding and alpha, all
 * set by the constructor.
 */
package unnamed;

class LayoutFrame {
    public int width;
    public int height;
    public int paddingTop;
    public float alpha;

    LayoutFrame(int width, int height, int paddingTop, float alpha) {
        this.width = width;
        this.height = height;
        this.paddingTop = paddingTop;
        this.alpha = alpha;
    }
}
