package pool;

/** One slot of a pool's array (BufferedQueue's pool mode). */
public final class PoolSlot {
}
