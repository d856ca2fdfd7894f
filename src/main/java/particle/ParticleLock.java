package particle;

/**
 * The monitor that the shop map holds while it draws its particle (heat) layer, so that two
 * redraws do not run at once.
 */
public final class ParticleLock {

    private ParticleLock() {
    }
}
