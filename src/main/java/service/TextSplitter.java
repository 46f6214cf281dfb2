/*
 * Cuts text into pieces of at most maxLength characters. Each piece ends after the last sentence
 * mark or newline in the window, or else after the last space, or else at the limit.
 */
package service;

import java.util.ArrayList;

public class TextSplitter {

    public static ArrayList<String> split(String text, int maxLength) {
        ArrayList<String> pieces = new ArrayList<>();
        while (text.length() > maxLength) {
            String part = text.substring(0, maxLength);
            int cut = Math.max(Math.max(part.lastIndexOf('.'), part.lastIndexOf('!')),
                    Math.max(part.lastIndexOf('?'), part.lastIndexOf('\n')));
            if (cut < 0) cut = part.lastIndexOf(' ');
            // With maxLength 10 and "Hi. How are you", the window "Hi. How ar" has its full stop
            // at index 2, so cut is 3 and the piece is "Hi.".
            cut = cut < 0 ? maxLength : cut + 1;
            pieces.add(text.substring(0, cut));
            text = text.substring(cut);
        }
        if (text.length() > 0) pieces.add(text);
        return pieces;
    }
}
