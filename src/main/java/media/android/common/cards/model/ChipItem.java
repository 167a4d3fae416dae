/*
 * Wraps a chip's text and converts between lists of chips and lists of strings, one element each,
 * keeping their order.
 */
package media.android.common.cards.model;

import java.util.ArrayList;
import java.util.List;

/** A chip's text. */
public class ChipItem {
    public final String text;

    public ChipItem(String text) {
        this.text = text;
    }

    /**
     * Both directions build new lists, so changing the result leaves the input as it was. A null
     * list throws when iterated.
     */
    public static List<String> toTexts(List<ChipItem> items) {
        List<String> texts = new ArrayList<>();
        for (ChipItem item : items) {
            texts.add(item.text);
        }
        return texts;
    }

    public static List<ChipItem> fromTexts(List<String> texts) {
        List<ChipItem> items = new ArrayList<>();
        for (String text : texts) {
            items.add(new ChipItem(text));
        }
        return items;
    }
}
