// Stand-in for Realm's ordered collection change set (io.realm).
package io.realm;

public interface OrderedCollectionChangeSet {
    Range[] getDeletionRanges();

    Range[] getInsertionRanges();

    Range[] getChangeRanges();

    class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}
