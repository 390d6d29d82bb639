// Stand-in for the game's class_2561: text with formats and appended parts, printed with the formats' names.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_2561 {
    private final String content;
    private final List<class_124> formats = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String content) {
        this.content = content;
    }

    public static class_2561 method_43470(String content) {
        return new class_2561(content);
    }

    public class_2561 method_27692(class_124 format) {
        formats.add(format);
        return this;
    }

    public class_2561 method_27695(class_124... formats) {
        this.formats.addAll(Arrays.asList(formats));
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        return content + siblings.stream().map(class_2561::getString).reduce("", String::concat);
    }

    @Override
    public String toString() {
        // The game's text prints its structure and style here, but this stub prints format names
        // before the content.
        return (formats.isEmpty() ? "" : formats) + content + siblings.stream().map(class_2561::toString).reduce("", String::concat);
    }
}
