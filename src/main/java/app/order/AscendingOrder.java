/*
 * Singleton comparator that sorts Comparable values in natural order. Its reversed() returns the
 * DescendingOrder singleton rather than wrapping itself.
 */
package app.order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class AscendingOrder implements Comparator {
    public static final AscendingOrder INSTANCE = new AscendingOrder();

    private AscendingOrder() {
    }

    public int compareNatural(Comparable a, Comparable b) {
        // A null argument throws here. An object that is not Comparable fails earlier, at the
        // casts in compare.
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareNatural((Comparable)first, (Comparable)second);
    }

    @Override
    public final Comparator reversed() {
        return DescendingOrder.INSTANCE;
    }
}
