/*
 * Turns the spanExt elements produced by HtmlTextView into Android spans during HTML parsing. An
 * opening tag records the output length and the element's attributes on a stack. The matching
 * close pops that entry and turns the style attribute's color, font-size and font-weight into
 * spans over the text written between the two tags. The stack lives in the instance, so one
 * handler serves one parse.
 */
package com.solrotor.views.htmltextview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.XMLReader;

public class SpanExtTagHandler implements Html.TagHandler {

    public final Context context;
    public final ColorStateList textColor;

    public SpanExtTagHandler(Context context, ColorStateList textColor){
        this.context = context;
        this.textColor = textColor;
    }

    /**
     * Nested spanExt elements close in reverse order, so the last pushed entry belongs to the tag
     * being closed.
     */
    public final Stack tagStack = new Stack<TagSpan>();

    /**
     * Holds the output offset where an element's text begins, plus its attributes by name.
     */
    public static class TagSpan {
        public final int start;
        public final HashMap attributes;

        public TagSpan(HashMap attributes, int start){
            this.start = start;
            this.attributes = attributes;
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("spanExt".equalsIgnoreCase(tag)) {
            if (opening) {
                final int start = output.length();
                HashMap map = new HashMap();
                try {
                    // Read the raw attributes of the element being opened from the parser's internals
                    Field fTheNewElement = xmlReader.getClass().getDeclaredField("theNewElement");
                    fTheNewElement.setAccessible(true);
                    Object theNewElement = fTheNewElement.get(xmlReader);
                    Field fTheAtts = theNewElement.getClass().getDeclaredField("theAtts");
                    fTheAtts.setAccessible(true);
                    Object theAtts = fTheAtts.get(theNewElement);
                    Field fData = theAtts.getClass().getDeclaredField("data");
                    fData.setAccessible(true);
                    String[] data = (String[]) fData.get(theAtts);
                    Field fLength = theAtts.getClass().getDeclaredField("length");
                    fLength.setAccessible(true);
                    int len = (int) fLength.get(theAtts);

                    for (int i = 0; i < len; i++) {
                        // SAX AttributesImpl keeps five strings per attribute (URI, local name,
                        // qualified name, type, value), so slot 1 is the name and slot 4 the
                        // value; the second attribute uses slots 6 and 9.
                        map.put(data[i * 5 + 1], data[i * 5 + 4]);
                    }
                } catch (Exception e) {
                    // do nothing
                }
                // The entry is pushed even when reflection failed, so the close still finds it; an
                // empty map just adds no spans.
                tagStack.push(new TagSpan(map, start));
            } else {
                final int end = output.length();
                // A close with no recorded open is ignored.
                if(!tagStack.isEmpty()){
                    TagSpan tagSpan = (TagSpan) tagStack.pop();
                    final int start = tagSpan.start;

                    String styleStr = (String) tagSpan.attributes.get("style");
                    if(!TextUtils.isEmpty(styleStr)){
                        // "color: red; font-size:14px" yields color=red and font-size=14px. A pair
                        // without exactly one colon, such as one whose value itself contains a
                        // colon, is dropped, and a repeated key keeps its last value.
                        String[] stylePairs = styleStr.split(";");
                        HashMap styleMap = new HashMap();
                        for(String pair : stylePairs){
                            String[] kv = pair.split(":");
                            if(kv.length == 2){
                                styleMap.put(kv[0].trim(), kv[1].trim());
                            }
                        }
                        String color = (String) styleMap.get("color");
                        if(!TextUtils.isEmpty(color)){
                            try {
                                // rgb(12, 34, 56) splits into 12, 34 and 56. rgba(1,2,3,0.5) also
                                // starts with rgb but keeps "rgba(1" as its first part, fails to
                                // parse and gets the fallback colour.
                                if(color.startsWith("rgb")){
                                    String[] nums = color.replace("rgb(", "").replace(")","").split(",");
                                    int r = Integer.parseInt(nums[0].trim());
                                    int g = Integer.parseInt(nums[1].trim());
                                    int b = Integer.parseInt(nums[2].trim());
                                    output.setSpan(new ForegroundColorSpan(Color.rgb(r, g, b)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }else{
                                    // Color.parseColor accepts #RRGGBB, #AARRGGBB and known colour
                                    // names and throws on anything else, which lands in the
                                    // fallback below.
                                    output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            } catch (Exception e) {
                                // The fallback is the given colour list's default, or the fixed
                                // colour below when none was given.
                                if(textColor != null){
                                    output.setSpan(new ForegroundColorSpan(textColor.getDefaultColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }else{
                                    output.setSpan(new ForegroundColorSpan(0xff2b2b2b), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                        String fontSizeStr = (String) styleMap.get("font-size");
                        if(!TextUtils.isEmpty(fontSizeStr)){
                            try {
                                // Only whole numbers parse: 14px becomes 14 sp, which at a scaled
                                // density of 2 is a 28 px AbsoluteSizeSpan. Values such as 14.5px
                                // or 1em throw and leave the size unchanged.
                                float size = Integer.parseInt(fontSizeStr.replace("px", "").trim());
                                int spValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
                                output.setSpan(new AbsoluteSizeSpan(spValue), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                // do nothing
                            }
                        }
                        String fontWeight = (String) styleMap.get("font-weight");
                        if(!TextUtils.isEmpty(fontWeight)){
                            // Only the words bold and italic are recognised, with italic accepted
                            // under font-weight; numeric weights such as 700 add no span.
                            if("bold".equalsIgnoreCase(fontWeight)){
                                output.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }else if("italic".equalsIgnoreCase(fontWeight)){
                                output.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        }
    }
}
