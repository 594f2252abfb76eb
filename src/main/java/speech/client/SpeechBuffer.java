package speech.client;

import java.util.ArrayList;

public final class SpeechBuffer
{

    public String text;

    public final ArrayList items;

    public SpeechBuffer(String text)
    {
        // A null argument leaves the empty string, so text starts non-null.
        this.text = "";
        items = new ArrayList();
        if (text != null)
            this.text = text;
    }
}
