/*
 * Mutable totals of bytes, packets and errors in each direction, plus dropped packets.
 */
package unnamed;

public final class TrafficCounters {
    public long rxBytes;
    public long txBytes;
    public long rxPackets;
    public long txPackets;
    public long rxErrors;
    public long txErrors;
    public long droppedPackets;
}
