/*
 * Singleton comparator that sorts Comparable values in reverse natural order. Its reversed()
 * returns the AscendingOrder singleton.
 */
package app.order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class DescendingOrder implements Comparator {
    public static final DescendingOrder INSTANCE = new DescendingOrder();

    private DescendingOrder() {
    }

    public int compareReverse(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Swapping the operands flips the sign. Comparing 1 with 2 gives 2.compareTo(1), which is
        // positive, so larger values sort first.
        return b.compareTo(a);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareReverse((Comparable)first, (Comparable)second);
    }

    @Override
    public final Comparator reversed() {
        return AscendingOrder.INSTANCE;
    }
}
