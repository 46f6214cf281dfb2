package util;

import model.LabelHelper;
import model.SearchResult;

// What the main screen shows now, for the screens it opens.
public class DictionaryCache {
    /**
     * Static and shared by every screen; both are null until assigned.
     */
    public static LabelHelper currentEntry;
    public static SearchResult selectedResult;
}
