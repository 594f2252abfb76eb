package util.buffer;

import u6.j_2;
import u6.v_2;
import u6.z_2;

public abstract class BufferKt {
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(kotlin.text.Charsets.UTF_8);
        HEX_DIGITS = bytes;
    }

    /**
     * Compares bytes[1] up to bytesLimit - 1 from pos onwards, so the caller must already have
     * matched bytes[0]. The chain must hold enough bytes, because it follows segment.f without
     * checking for its end.
     */
    public static final boolean rangeEquals(z_2 segment, int pos, byte[] bytes, int bytesLimit) {
        int limit = segment.c;
        byte[] data = segment.a;
        for (int index = 1; index < bytesLimit; index++) {
            // continue in the next segment once this one is used up
            if (pos == limit) {
                segment = segment.f;
                pos = segment.b;
                limit = segment.c;
                data = segment.a;
            }
            if (data[pos] != bytes[index]) {
                return false;
            }
            pos++;
        }
        return true;
    }

    /**
     * newline is the index of the '\n' byte.
     */
    public static final String readUtf8Line(j_2 buffer, long newline) {
        // a line ending in CR LF drops both characters
        if (newline > 0 && buffer.g(newline - 1) == ((byte) 13)) {
            String line = buffer.K((newline - 1) - 0, kotlin.text.Charsets.UTF_8);
            buffer.skip(2);
            return line;
        }
        String line = buffer.K(newline - 0, kotlin.text.Charsets.UTF_8);
        buffer.skip(1);
        return line;
    }

    /**
     * Walks the option trie over the buffered bytes and returns the index of the matching option,
     * -1 if none matches, or -2 if the buffer ends before a decision when selectTruncated is set.
     */
    public static final int select(j_2 buffer, v_2 options, boolean selectTruncated) {
        z_2 head = buffer.a;
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        z_2 segment = head;
        byte[] data = head.a;
        int pos = head.b;
        int limit = segment.c;
        int[] trie = options.b;
        // This holds the longest option matched so far, which is returned when a later byte fails
        // to match.
        int result = -1;
        int triePos = 0;
        navigateTrie:
        while (true) {
            // Each node begins with its kind or length, then the option index ending here or -1. A
            // negative kind means a scan of that many bytes, and a positive kind means that many
            // choice bytes followed by as many next steps.
            int prefixPos = triePos + 1;
            int scanOrSelect = trie[triePos];
            int nodePos = prefixPos + 1;
            int prefixIndex = trie[prefixPos];
            if (prefixIndex != -1) {
                result = prefixIndex;
            }
            // The buffer is exhausted at a node boundary.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // scan node: a run of bytes that must all match
                int scanEnd = (scanOrSelect * -1) + nodePos;
                while (true) {
                    nextPos = pos + 1;
                    int value = data[pos] & 255;
                    int nextNodePos = nodePos + 1;
                    if (value != trie[nodePos]) {
                        // On a mismatch the longest option already completed wins.
                        return result;
                    }
                    boolean scanComplete = nextNodePos == scanEnd;
                    if (nextPos == limit) {
                        segment = segment.f;
                        nextPos = segment.b;
                        limit = segment.c;
                        data = segment.a;
                        // The segments form a ring, so returning to head means every byte was
                        // read. Running out mid-scan counts as truncated.
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigateTrie;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextNodePos];
                        break;
                    }
                    pos = nextPos;
                    nodePos = nextNodePos;
                }
            } else {
                // select node: pick the branch for the current byte
                nextPos = pos + 1;
                int value = data[pos] & 255;
                int selectEnd = nodePos + scanOrSelect;
                while (true) {
                    if (nodePos == selectEnd) {
                        // No branch fits the current byte.
                        return result;
                    }
                    if (value == trie[nodePos]) {
                        nextStep = trie[nodePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.f;
                            nextPos = segment.b;
                            limit = segment.c;
                            data = segment.a;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    nodePos++;
                }
            }
            // A non-negative step is an option index, and a negative step is the negated position
            // of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        if (selectTruncated) {
            return -2;
        }
        return result;
    }
}
