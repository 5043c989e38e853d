// Stand-in for cn.bingoogolapple.bgabanner.BGALocalImageSize (BGABanner, not served by any registry here).
package cn.bingoogolapple.bgabanner;

/** Size bounds for decoding local banner images: images at least twice the max size are sampled down. */
public class BGALocalImageSize {
    private final int maxWidth;
    private final int maxHeight;
    private final float minWidth;
    private final float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
