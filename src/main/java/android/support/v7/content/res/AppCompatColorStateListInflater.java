/*
 * Builds a ColorStateList from a selector XML document. createFromXml moves the parser to the
 * first element, createFromXmlInner checks that it is a selector, and inflate walks the selector's
 * direct item children. For each item, inflate reads the color and alpha through a TypedArray and
 * turns the remaining boolean attributes into a state spec. Specs and colors grow in two parallel
 * arrays through GrowingArrayUtils and are cut to the item count before the list is built. The
 * parser must start before the root element; it is left on the selector's end tag, or at the end
 * of the document.
 */
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 从颜色状态列表资源加载颜色请参照
 * {@link ColorStateList#createFromXml(Resources, XmlPullParser, Resources.Theme)}
 *
 */
final class AppCompatColorStateListInflater {
  /**
   * Parses a color state list from XML and throws XmlPullParserException if the document holds no
   * element at all.
   */
  public static ColorStateList createFromXml(final Resources resources,
      final XmlPullParser xmlPullParser, final Resources.Theme theme)
      throws IOException, XmlPullParserException {
    // The AttributeSet reads from the same parser, so its answers follow the parser's current
    // position. inflate relies on this: it reads an item's attributes while the parser sits on
    // that item's start tag.
    final AttributeSet attributeSet = Xml.asAttributeSet(xmlPullParser);

    int type;
    // Skips the prolog, comments and whitespace up to the first element; stopping at END_DOCUMENT
    // keeps an empty document from looping forever.
    while ((type = xmlPullParser.next()) != XmlPullParser.START_TAG
        && type != XmlPullParser.END_DOCUMENT) {
    }

    if (type != XmlPullParser.START_TAG) {
      throw new XmlPullParserException("No start tag found");
    }

    // The parser now sits on the root element's start tag, whose name createFromXmlInner checks.
    return createFromXmlInner(resources, xmlPullParser, attributeSet, theme);
  }

  private static ColorStateList createFromXmlInner(final Resources resources,
      final XmlPullParser xmlPullParser, final AttributeSet attributeSet,
      final Resources.Theme theme)
      throws IOException, XmlPullParserException {
    final String name = xmlPullParser.getName();

    // The root element must be "selector"; any other tag is rejected, and the parser position goes
    // into the message.
    if (!name.equals("selector")) {
      throw new XmlPullParserException(
          xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
    }

    return inflate(resources, xmlPullParser, attributeSet, theme);
  }

  private static ColorStateList inflate(final Resources resources, final XmlPullParser parser,
      final AttributeSet attrs, final Resources.Theme theme)
      throws IOException, XmlPullParserException {
    // Only direct children of the selector count as items; anything nested deeper is skipped.
    final int innerDepth = parser.getDepth() + 1;
    // Starts with room for 20 items. Both arrays share this length and one write index, listSize,
    // so spec i always pairs with color i.
    int[][] stateSpecList = new int[20][];
    int[] colorList = new int[stateSpecList.length];
    int listSize = 0;

    int type;
    int depth;
    // Ends at the end of the document or at the END_TAG that closes the selector, which is the
    // first end tag shallower than innerDepth.
    while (
        (type = parser.next()) != XmlPullParser.END_DOCUMENT
            && ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)
    ) {
      // Direct children with any other tag name are ignored, and no error is raised for them.
      if (type != XmlPullParser.START_TAG || depth > innerDepth
          || !parser.getName().equals("item")) {
        continue;
      }

      // When a theme is given, the item's attributes are resolved through it, so theme references
      // in color or alpha can resolve.
      final TypedArray typedArray =
          obtainAttributes(resources, theme, attrs, R.styleable.ColorStateListItem);

      // An item without a color falls back to magenta. android:alpha wins over the app alpha
      // attribute, and the default factor is 1.0.
      final int color =
          typedArray.getColor(R.styleable.ColorStateListItem_android_color, Color.MAGENTA);
      float alphaMod = 1.0f;
      if (typedArray.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
        alphaMod = typedArray
            .getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
      } else if (typedArray.hasValue(R.styleable.ColorStateListItem_alpha)) {
        alphaMod = typedArray
            .getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
      }

      // The TypedArray is recycled once its three values are read, before the raw attributes are
      // scanned.
      typedArray.recycle();

      // 获得item的其他属性
      int j = 0;
      final int numAttrs = attrs.getAttributeCount();
      // Sized for every attribute, since at most all of them become states; j counts the ones
      // actually stored.
      int[] stateSpec = new int[numAttrs];
      // Example: android:color, state_pressed="true" and state_enabled="false" give numAttrs 3 and
      // a spec of {state_pressed, -state_enabled} with j = 2. An item with only a color gets an
      // empty spec, which matches any state.
      for (int i = 0; i < numAttrs; i++) {
        final int stateResId = attrs.getAttributeNameResource(i);
        if (stateResId == android.R.attr.color) {
          // 颜色不是状态属性，跳过
          continue;
        } else if (stateResId == android.R.attr.alpha
            || stateResId == R.attr.alpha) {
          // 透明度不是状态属性，跳过
          continue;
        }

        // Every remaining attribute is read as a state: true stores the positive id and false the
        // negated id. For example, state_pressed="false" becomes -state_pressed.
        stateSpec[j++] = attrs.getAttributeBooleanValue(i, false)
            ? stateResId : -stateResId;
      }

      // 截取为实际的状态数量
      stateSpec = StateSet.trimStateSet(stateSpec, j);

      // The alpha factor is applied once here, so the stored color already carries it.
      final int color2 = modulateColorAlpha(color, alphaMod);
      // append returns a new array whenever it grows, so its result must be assigned back before
      // listSize moves on.
      stateSpecList = GrowingArrayUtils.append(
          stateSpecList, listSize, stateSpec);
      colorList = GrowingArrayUtils.append(colorList, listSize, color2);
      listSize++;

    }

    // The arrays are trimmed to the items actually read, so a selector with no items gives an
    // empty ColorStateList.
    final int[] colors = new int[listSize];
    final int[][] stateSpecs = new int[listSize][];
    System.arraycopy(colorList, 0, colors, 0, listSize);
    System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

    // Items keep their XML order, and ColorStateList uses the first spec that matches. An item
    // with an empty spec placed early therefore hides the items after it.
    return new ColorStateList(stateSpecs, colors);
  }

  /**
   * Without a theme, attributes are resolved from resources only, so theme references cannot
   * resolve.
   */
  private static TypedArray obtainAttributes(final Resources res, final Resources.Theme theme,
      final AttributeSet set, final int[] attrs) {
    if (theme == null) {
      return res.obtainAttributes(set, attrs);
    }
    // Passing 0 for defStyleAttr and defStyleRes means no default style is applied on top of the
    // item's attributes.
    return theme.obtainStyledAttributes(set, attrs, 0, 0);
  }

  /**
   * Modulate color alpha by specified value.
   */
  private static int modulateColorAlpha(final int color,
      final float alphaMod) {
    // The existing alpha is scaled and rounded. For example, alpha 255 with alphaMod 0.5 gives
    // round(127.5) = 128.
    return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alphaMod));
  }

}
