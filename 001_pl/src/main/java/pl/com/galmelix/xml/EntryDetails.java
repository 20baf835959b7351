package pl.com.galmelix.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Szczegóły podpisu XML: nagłówek z czasem podpisu i treść z podpisami zagnieżdżonymi.
 */
public class EntryDetails {

    private final Header header;
    private final Body body;

    EntryDetails(final String signingTime, final ChildEntry[] children) {
        this.header = new Header(signingTime);
        this.body = new Body(children);
    }

    public Header getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }

    /** Nagłówek: informacja z datą. */
    public static class Header {
        private final String date;

        Header(final String date) {
            this.date = date;
        }

        /**
         * Header serves as its own info, so getHeader().getInfo().getDate() reaches the date.
         */
        public Header getInfo() {
            return this;
        }

        /**
         * Each call makes a new wrapper. The text is kept as given and never parsed.
         */
        public Date getDate() {
            return new Date(date);
        }
    }

    /** Data jako tekst (xsd:dateTime). */
    public static class Date {
        private final String text;

        Date(final String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /** Treść: sekcja z podpisami zagnieżdżonymi i częściami. */
    public static class Body {
        private final Section section;

        Body(final ChildEntry[] children) {
            this.section = new Section(children);
        }

        public Section getSection() {
            return section;
        }
    }

    /** Sekcja: podpisy zagnieżdżone i części z danymi klucza (w podpisie XML ich nie ma). */
    public static class Section {
        private final ChildEntry[] children;
        /**
         * Starts empty and is returned directly, so callers add parts to this same list.
         */
        private final List parts = new ArrayList();

        Section(final ChildEntry[] children) {
            // The children array is kept as given and not copied.
            this.children = children;
        }

        public ChildEntry[] getChildren() {
            return children;
        }

        /** Części ({@link EntryPart}). */
        public List getParts() {
            return parts;
        }
    }
}
