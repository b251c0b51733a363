/*
 * ScrollGate whose canScroll answers false to every query.
 */
package unnamed;

class NonScrollGate implements ScrollGate {
    final CloneAppPanel panel;

    NonScrollGate(CloneAppPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean canScroll() {
        return false;
    }
}
