/*
 * Comparator that sorts CallLogHolder.ScoredEntry objects so that higher scores come first; it
 * casts both arguments, so it only works on lists of ScoredEntry.
 */
package unnamed;

import java.util.Comparator;

class ScoreComparator implements Comparator {
    final CallLogHolder holder;

    ScoreComparator(CallLogHolder holder) {
        this.holder = holder;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareScores((CallLogHolder.ScoredEntry) obj, (CallLogHolder.ScoredEntry) obj1);
    }

    // Descending order by score
    public int compareScores(CallLogHolder.ScoredEntry scoredentry, CallLogHolder.ScoredEntry scoredentry1) {
        // With scores 5 and 3 it returns 3 - 5 = -2, so the entry scoring 5 sorts before the one
        // scoring 3.
        return scoredentry1.score - scoredentry.score;
    }
}
