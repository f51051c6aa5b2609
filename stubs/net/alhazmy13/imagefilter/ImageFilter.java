/*
 * Stand-in for the image filter library of package net.alhazmy13.imagefilter, which no registry
 * here serves. Written from CameraFilterScreen's calls: each Filter computes its effect from the
 * source pixels into a new bitmap of the same size and leaves the source as it is.
 */
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;

/**
 * Every filter here runs in plain Java on an int array of packed pixels, combining per-pixel maps,
 * 3x3 convolutions and one-dimensional kernels run along rows and then columns, and writes a new
 * ARGB_8888 bitmap whose alpha is always opaque, since rgb sets the top byte to 0xff.
 */
public class ImageFilter {

    public enum Filter {
        GRAY, RELIEF, AVERAGE_BLUR, NEON, PIXELATE, TV, INVERT, BLOCK, OLD, SHARPEN, LIGHT, LOMO, HDR,
        GAUSSIAN_BLUR, SOFT_GLOW, SKETCH, MOTION_BLUR, GOTHAM
    }

    private interface PixelMap {
        int apply(int r, int g, int b, int x, int y);
    }

    /** Options arrive boxed as Integer or Double, in the order each filter's comment gives. */
    public static Bitmap applyFilter(Bitmap bitmap, Filter filter, Object... options) {
        final int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] src = new int[w * h], out;
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        switch (filter) {
            case GRAY:
                out = map(src, w, (r, g, b, x, y) -> gray(lum(r, g, b)));
                break;
            case RELIEF:
                out = convolve(src, w, h, new float[]{-1, -1, 0, -1, 0, 1, 0, 1, 1}, 128);
                break;
            case AVERAGE_BLUR: // size of the square window
                out = blur(src, w, h, box(number(options, 0, 3).intValue() / 2));
                break;
            case NEON: { // red, green, blue of the edges
                final int[] edge = edges(src, w, h);
                final int nr = number(options, 0, 255).intValue(), ng = number(options, 1, 255).intValue(), nb = number(options, 2, 255).intValue();
                out = map(src, w, (r, g, b, x, y) -> rgb(nr * edge[y * w + x] / 255, ng * edge[y * w + x] / 255, nb * edge[y * w + x] / 255));
                break;
            }
            case PIXELATE: { // side of each block
                final int size = Math.max(1, number(options, 0, 10).intValue());
                final int[] pixels = src;
                out = map(src, w, (r, g, b, x, y) -> pixels[y / size * size * w + x / size * size]);
                break;
            }
            case TV: // every other row is a dark scan line
                out = map(src, w, (r, g, b, x, y) -> y % 2 == 0 ? rgb(r, g, b) : rgb(r / 3, g / 3, b / 3));
                break;
            case INVERT:
                out = map(src, w, (r, g, b, x, y) -> rgb(255 - r, 255 - g, 255 - b));
                break;
            case BLOCK:
                out = map(src, w, (r, g, b, x, y) -> gray(lum(r, g, b) < 128 ? 0 : 255));
                break;
            case OLD:
                out = map(src, w, (r, g, b, x, y) -> rgb((int) (.393 * r + .769 * g + .189 * b),
                        (int) (.349 * r + .686 * g + .168 * b), (int) (.272 * r + .534 * g + .131 * b)));
                break;
            case SHARPEN:
                out = convolve(src, w, h, new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, 0);
                break;
            case LIGHT: { // centre x, centre y, radius
                final int cx = number(options, 0, w / 2).intValue(), cy = number(options, 1, h / 2).intValue();
                final double radius = number(options, 2, Math.min(w, h) / 2).doubleValue();
                out = map(src, w, (r, g, b, x, y) -> {
                    int add = (int) (150 * Math.max(0, 1 - Math.hypot(x - cx, y - cy) / radius));
                    return rgb(r + add, g + add, b + add);
                });
                break;
            }
            case LOMO: { // radius of the undarkened centre; half the shorter side when not given
                final double radius = number(options, 0, Math.min(w, h) / 2).doubleValue();
                out = map(src, w, (r, g, b, x, y) -> {
                    double d = Math.hypot(x - w / 2.0, y - h / 2.0), f = d <= radius ? 1 : radius * radius / (d * d);
                    return rgb((int) (r * f), (int) (g * f), (int) (b * f));
                });
                break;
            }
            case HDR: {
                final int[] local = blur(src, w, h, box(4));
                out = map(src, w, (r, g, b, x, y) -> {
                    int p = local[y * w + x];
                    return rgb(2 * r - red(p), 2 * g - green(p), 2 * b - blue(p));
                });
                break;
            }
            case GAUSSIAN_BLUR: // sigma
                out = blur(src, w, h, gaussian(number(options, 0, 1).doubleValue()));
                break;
            case SOFT_GLOW: { // how much of the glow is blended in, 0 to 1
                final int[] glow = blur(src, w, h, gaussian(Math.max(1, Math.min(w, h) / 50.0)));
                final double blend = number(options, 0, 0.5).doubleValue();
                out = map(src, w, (r, g, b, x, y) -> {
                    int p = glow[y * w + x];
                    return rgb(screen(r, red(p), blend), screen(g, green(p), blend), screen(b, blue(p), blend));
                });
                break;
            }
            case SKETCH: {
                final int[] edge = edges(src, w, h);
                out = map(src, w, (r, g, b, x, y) -> gray(255 - edge[y * w + x]));
                break;
            }
            case MOTION_BLUR: { // x speed, y speed: the length of the streak in pixels
                double xs = number(options, 0, 5).doubleValue(), ys = number(options, 1, 0).doubleValue();
                int steps = (int) Math.max(1, Math.max(Math.abs(xs), Math.abs(ys)));
                out = line(src, w, h, box(steps), xs / steps, ys / steps);
                break;
            }
            default: // GOTHAM: half the colour, more contrast, a blue cast
                out = map(src, w, (r, g, b, x, y) -> {
                    int l = lum(r, g, b);
                    return rgb(contrast(l + (r - l) / 2) - 10, contrast(l + (g - l) / 2), contrast(l + (b - l) / 2) + 25);
                });
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    private static Number number(Object[] options, int index, Number fallback) {
        return options.length > index ? (Number) options[index] : fallback;
    }

    private static int[] map(int[] src, int w, PixelMap pixelMap) {
        int[] out = new int[src.length];
        for (int i = 0; i < src.length; i++)
            out[i] = pixelMap.apply(red(src[i]), green(src[i]), blue(src[i]), i % w, i / w);
        return out;
    }

    /** 3x3 kernel, read row by row, over each channel, with bias added. */
    private static int[] convolve(int[] src, int w, int h, float[] kernel, int bias) {
        int[] out = new int[src.length];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                float r = bias, g = bias, b = bias;
                for (int k = 0; k < 9; k++) {
                    int p = at(src, w, h, x + k % 3 - 1, y + k / 3 - 1);
                    r += kernel[k] * red(p);
                    g += kernel[k] * green(p);
                    b += kernel[k] * blue(p);
                }
                out[y * w + x] = rgb((int) r, (int) g, (int) b);
            }
        return out;
    }

    /** Weighted sum of samples along (dx, dy), centred on each pixel. */
    private static int[] line(int[] src, int w, int h, float[] kernel, double dx, double dy) {
        int[] out = new int[src.length];
        int half = kernel.length / 2;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                float r = 0, g = 0, b = 0;
                for (int k = 0; k < kernel.length; k++) {
                    int p = at(src, w, h, x + (int) Math.round((k - half) * dx), y + (int) Math.round((k - half) * dy));
                    r += kernel[k] * red(p);
                    g += kernel[k] * green(p);
                    b += kernel[k] * blue(p);
                }
                out[y * w + x] = rgb(Math.round(r), Math.round(g), Math.round(b));
            }
        return out;
    }

    private static int[] blur(int[] src, int w, int h, float[] kernel) {
        return line(line(src, w, h, kernel, 1, 0), w, h, kernel, 0, 1);
    }

    private static float[] box(int radius) {
        float[] kernel = new float[2 * Math.max(0, radius) + 1];
        java.util.Arrays.fill(kernel, 1f / kernel.length);
        return kernel;
    }

    private static float[] gaussian(double sigma) {
        int radius = (int) Math.ceil(3 * sigma);
        float[] kernel = new float[2 * radius + 1];
        float sum = 0;
        for (int i = 0; i < kernel.length; i++)
            sum += kernel[i] = (float) Math.exp(-(i - radius) * (i - radius) / (2 * sigma * sigma));
        for (int i = 0; i < kernel.length; i++) kernel[i] /= sum;
        return kernel;
    }

    /** Strength of the luminance gradient at each pixel, 0 to 255. */
    private static int[] edges(int[] src, int w, int h) {
        int[] out = new int[src.length];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int l = lum(src[y * w + x]);
                out[y * w + x] = Math.min(255, 2 * (Math.abs(lum(at(src, w, h, x + 1, y)) - l) + Math.abs(lum(at(src, w, h, x, y + 1)) - l)));
            }
        return out;
    }

    private static int at(int[] src, int w, int h, int x, int y) {
        return src[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
    }

    private static int screen(int c, int glow, double blend) {
        return (int) (c + blend * (255 - (255 - c) * (255 - glow) / 255 - c));
    }

    private static int contrast(int c) {
        return (c - 128) * 13 / 10 + 128;
    }

    private static int lum(int p) {
        return lum(red(p), green(p), blue(p));
    }

    private static int lum(int r, int g, int b) {
        return (299 * r + 587 * g + 114 * b) / 1000;
    }

    private static int red(int p) {
        return p >> 16 & 0xff;
    }

    private static int green(int p) {
        return p >> 8 & 0xff;
    }

    private static int blue(int p) {
        return p & 0xff;
    }

    private static int gray(int l) {
        return rgb(l, l, l);
    }

    private static int rgb(int r, int g, int b) {
        return 0xff000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }
}
