package model;

import java.util.ArrayList;
import java.util.List;

// The results shown on the main screen, newest last; back steps through them.
public class ResultCache {

    private final List<SearchResult> results = new ArrayList<>();

    public void add(SearchResult result) {
        results.add(result);
    }

    public SearchResult getCurrent() {
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    /**
     * Drops the current result only when an earlier one remains, so the first result is never
     * removed.
     */
    public SearchResult previous() {
        // Returns null with zero or one result.
        if (results.size() < 2) return null;
        results.remove(results.size() - 1);
        return getCurrent();
    }
}
