/*
 * Splits a string into lines on \n, \r or \r\n, finding each line lazily in hasNext and cutting it
 * out in next.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, LineSequence {
    // 0: next line not computed yet, 1: next line ready, 2: no more lines
    public int state;
    public int position;
    public int lineEnd;
    /**
     * Holds the length of the delimiter after the pending line, not a start: 2, 1, or -1 when that
     * line ends the text.
     */
    public int nextStart;
    public final String text;

    public LineIterator(String str) {
        this.text = str;
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int nextStart = this.nextStart;
        int delimiterLength = 2;
        // A negative value means the previous line had no delimiter, so it was the last one.
        if (nextStart < 0) {
            this.state = 2;
            return false;
        }
        String text = this.text;
        int end = text.length();
        int index = this.position;
        int length = text.length();
        while (true) {
            if (index >= length) {
                delimiterLength = -1;
                break;
            }
            char current = text.charAt(index);
            if (current != '\n' && current != '\r') {
                index++;
                continue;
            }
            int following;
            if (current != '\r' || (following = index + 1) >= text.length() || text.charAt(following) != '\n') {
                delimiterLength = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.nextStart = delimiterLength;
        this.lineEnd = end;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            state = 0;
            int lineEnd = this.lineEnd;
            int start = this.position;
            // For "a\r\nb" the first line ends at 1 with delimiter 2, so the next starts at 3; a
            // trailing delimiter thus yields one final empty line, as does an empty text.
            this.position = this.nextStart + lineEnd;
            return this.text.subSequence(start, lineEnd).toString();
        }
        IterationErrors.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
