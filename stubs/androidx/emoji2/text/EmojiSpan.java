// Stand-in for androidx.emoji2 (androidx.emoji2.text.EmojiSpan): the span that draws one emoji over its text.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
}
