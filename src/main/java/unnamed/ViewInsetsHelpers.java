/*
 * Static wrappers that fill a WindowInsets.Builder, hand styled attributes to ViewPager2 for view
 * inspection, and register toolbar-style properties with a PropertyMapper, returning the ids the
 * mapper assigns. The apply methods mutate the builder in place, so the caller calls build after
 * them. newInsetsBuilderFrom starts from the values of existing insets rather than from an empty
 * builder.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewInsetsHelpers {

    // WindowInsets.Builder()
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    // WindowInsets.Builder(insets)
    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    // builder.setSystemWindowInsets(insets)
    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        // Each setter returns the same builder, and that return value is ignored here because the
        // builder changes in place.
        builder.setSystemWindowInsets(insets);
    }

    // builder.setStableInsets(insets)
    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    // builder.setDisplayCutout(cutout)
    public static void applyDisplayCutout(WindowInsets.Builder builder, DisplayCutout cutout) {
        // setDisplayCutout accepts null, which means the insets carry no cutout.
        builder.setDisplayCutout(cutout);
    }

    // builder.setSystemGestureInsets(insets)
    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    // builder.setMandatorySystemGestureInsets(insets)
    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    // builder.setTappableElementInsets(insets)
    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    // ViewPager2.saveAttributeDataForStyleable(ctx, ids, attrs, ta, 0, 0)
    public static void saveStyleableAttributes(ViewPager2 viewPager, Context ctx,
            int[] attrIds, AttributeSet attrs, TypedArray ta) {
        // The two zeros are the default style attribute and the default style resource, so only
        // values from attrs and the typed array are recorded.
        viewPager.saveAttributeDataForStyleable(ctx, attrIds, attrs, ta, 0, 0);
    }

    // PropertyMapper value mapping helpers
    public static int mapTitle(PropertyMapper mapper, int value) {
        // Despite the parameter name, the int passed in is the attribute resource id the property
        // comes from, and the int returned is the property id for later PropertyReader calls.
        return mapper.mapObject("title", value);
    }

    public static int mapSubtitle(PropertyMapper mapper, int value) {
        return mapper.mapObject("subtitle", value);
    }

    public static int mapNavigationIcon(PropertyMapper mapper, int value) {
        return mapper.mapObject("navigationIcon", value);
    }

    public static int mapNavigationContentDescription(PropertyMapper mapper, int value) {
        return mapper.mapObject("navigationContentDescription", value);
    }

    public static int mapLogoDescription(PropertyMapper mapper, int value) {
        return mapper.mapObject("logoDescription", value);
    }

    public static int mapCollapseContentDescription(PropertyMapper mapper, int value) {
        return mapper.mapObject("collapseContentDescription", value);
    }

    public static int mapMenu(PropertyMapper mapper, int value) {
        return mapper.mapObject("menu", value);
    }

    public static int mapTitleMarginBottom(PropertyMapper mapper, int value) {
        // Uses mapInt rather than mapObject because this property is read as a plain int.
        return mapper.mapInt("titleMarginBottom", value);
    }

    public static int mapPopupThemeId(PropertyMapper mapper, int resId) {
        // Uses mapResourceId so inspectors show the popup theme as a resource reference rather
        // than a raw int.
        return mapper.mapResourceId("popupTheme", resId);
    }
}
