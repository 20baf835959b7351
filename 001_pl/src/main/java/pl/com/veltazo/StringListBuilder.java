/*
 * Collects strings: text accumulates in the current item until flush appends it to the list, even
 * when empty; finish adds only a non-empty trailing item and returns the internal list itself.
 */
package pl.com.veltazo;

import java.util.ArrayList;
import java.util.List;

class StringListBuilder {
    public StringListBuilder(LineParser owner) {
		this.owner = owner;
		items = new ArrayList();
		current = "";
	}

	public void append2(String string) {
        current += string;
    }
    public void appendChar(char ch) {
        current += ch;
    }

    public void flush() {
        items.add(current);
        current = "";
    }

    public List finish() {
        if (!StringUtils.isEmpty(current))
            flush();
        return items;
    }

    private ArrayList items;
    private String current;
	final LineParser owner;
}
