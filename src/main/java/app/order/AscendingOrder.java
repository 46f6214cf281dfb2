package app.order;

import java.util.Comparator;

import q2.k_2;

final class AscendingOrder implements Comparator {
    public static final AscendingOrder INSTANCE = new AscendingOrder();

    private AscendingOrder() {
    }

    public int compareNatural(Comparable a, Comparable b) {
        k_2.e(a, "a");
        k_2.e(b, "b");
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
