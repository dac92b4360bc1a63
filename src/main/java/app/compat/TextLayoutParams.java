/*
 * Holds the settings that decide how text is laid out: a TextPaint, a text direction heuristic, a
 * break strategy and a hyphenation frequency, copied from a PrecomputedText.Params or given
 * directly. equals and hashCode compare the paint attribute by attribute, not by identity. So two
 * separately built paints with matching size, scale, skew, spacing, flags, locales and typeface
 * count as the same layout. toString prints these attributes.
 */
package app.compat;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;

    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    /**
     * On Android Q and later the values are also passed through a PrecomputedText.Params.Builder
     * via CompatApi; the fields are set from the arguments in every case.
     */
    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CompatApi.buildParams(CompatApi.createParamsBuilder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic));
        }
        this.paint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameLayout;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
        // The scalar and string comparisons run first; locales and typeface are compared only when
        // all of those match. Font variation settings are not compared at all, though toString
        // prints them on O and later.
        if (this.breakStrategy != textLayoutParams.breakStrategy || this.hyphenationFrequency != textLayoutParams.hyphenationFrequency || this.paint.getTextSize() != textLayoutParams.paint.getTextSize() || this.paint.getTextScaleX() != textLayoutParams.paint.getTextScaleX() || this.paint.getTextSkewX() != textLayoutParams.paint.getTextSkewX() || this.paint.getLetterSpacing() != textLayoutParams.paint.getLetterSpacing() || !TextUtils.equals(this.paint.getFontFeatureSettings(), textLayoutParams.paint.getFontFeatureSettings()) || this.paint.getFlags() != textLayoutParams.paint.getFlags() || this.paint.isElegantTextHeight() != textLayoutParams.paint.isElegantTextHeight()) {
            sameLayout = false;
        } else {
            // The typeface test is null-safe: two null typefaces match, and a null against a
            // non-null does not.
            sameLayout = this.paint.getTextLocales().equals(textLayoutParams.paint.getTextLocales()) &&
                    (this.paint.getTypeface() == null ? textLayoutParams.paint.getTypeface() == null : this.paint.getTypeface().equals(textLayoutParams.paint.getTypeface()));
        }
        if (sameLayout) {
            // Direction heuristics are compared by reference, not with equals.
            return this.textDirection == textLayoutParams.textDirection;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Font feature settings take part in equals but not in the hash. Equal objects still get
        // equal hashes, while params that differ only in those settings share a hash yet compare
        // unequal.
        return Objects.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(), this.paint.getLetterSpacing(), this.paint.getFlags(), this.paint.getTextLocales(), this.paint.getTypeface(), this.paint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=" + this.paint.getTextSize());
        sb.append(", textScaleX=" + this.paint.getTextScaleX());
        sb.append(", textSkewX=" + this.paint.getTextSkewX());
        sb.append(", letterSpacing=" + this.paint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
        sb.append(", textLocale=" + this.paint.getTextLocales());
        sb.append(", typeface=" + this.paint.getTypeface());
        // getFontVariationSettings exists only from API 26, so on older devices that entry is left
        // out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sb.append(", variationSettings=" + this.paint.getFontVariationSettings());
        }
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
