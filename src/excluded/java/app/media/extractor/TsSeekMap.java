/*
 * Seeks in an MPEG transport stream by bisection over byte offsets. It compares positions with the
 * target time using the program clock reference (PCR) timestamps of one PID. BisectSeeker drives
 * the search and, at each probe, calls TsSeekFinder. The finder peeks a window of packets from the
 * current input position and converts each PCR through the TimestampShifter. It then reports
 * whether the target lies before, inside or after that window.
 */
package app.media.extractor;

import extraction.BisectSeeker;
import extraction.InputSource;
import mediautil.ByteArrays;
import mediautil.ParsableBytes;
import mediautil.TimestampShifter;
import util.TsPacketUtil;

public final class TsSeekMap extends BisectSeeker {

    public static final class TsSeekFinder implements BisectSeeker.PositionFinder {
        public final ParsableBytes buffer;
        public final int pid;
        public final TimestampShifter timestampAdjuster;

        public TsSeekFinder(int pid, TimestampShifter timestampShifter) {
            this.pid = pid;
            this.timestampAdjuster = timestampShifter;
            this.buffer = new ParsableBytes(0);
        }

        @Override
        public void release() {
            // Swaps in the empty array, so the finder stops holding the last peeked window.
            this.buffer.wrap(ByteArrays.EMPTY);
        }

        @Override
        public BisectSeeker.SearchResult findSeekPoint(InputSource input, long targetTimestampUs, BisectSeeker.OutputHolder outputHolder) {
            long position = input.position;
            // Peeks at most 112800 bytes (600 packets of 188), fewer near the end of input. The
            // peek leaves position unchanged, so position stays the base for the offsets returned
            // below.
            int bytesToSearch = (int) Math.min(112800L, input.length - position);
            this.buffer.resize(bytesToSearch);
            input.peekFully(this.buffer.data, 0, bytesToSearch, false);
            ParsableBytes packetBuffer = this.buffer;
            int limit = packetBuffer.limit;
            long lastPacketEnd = -1;
            long lastPcrPosition = -1;
            long lastPcrTimeUs = -9223372036854775807L;
            // Only whole 188-byte packets are examined, and a trailing partial packet ends the
            // scan.
            while (packetBuffer.bytesLeft() >= 188) {
                byte[] data = packetBuffer.data;
                int searchPosition = packetBuffer.position;
                int syncPosition = limit;
                // 71 (0x47) is the transport stream sync byte
                while (true) {
                    if (searchPosition < limit) {
                        if (data[searchPosition] != 71) {
                            searchPosition++;
                        } else {
                            syncPosition = searchPosition;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                int packetEnd = syncPosition + 188;
                // The scan stops when no sync byte is found, or when one lies too close to the end
                // for a whole packet.
                if (packetEnd > limit) {
                    break;
                }
                long pcr = TsPacketUtil.readPcr(packetBuffer, syncPosition, this.pid);
                if (pcr != -9223372036854775807L) {
                    long pcrTimeUs = this.timestampAdjuster.adjust(pcr);
                    // A PCR past the target ends the search. If it is the first PCR seen, the
                    // target lies before this window and code -1 carries its time. Otherwise the
                    // previous PCR packet, the last one at or before the target, is returned.
                    if (pcrTimeUs > targetTimestampUs) {
                        if (lastPcrTimeUs == -9223372036854775807L) {
                            return new BisectSeeker.SearchResult(-1, pcrTimeUs, position);
                        }
                        return BisectSeeker.SearchResult.targetAt(position + lastPcrPosition);
                    }
                    // A PCR less than 100000 µs (0.1 s) before the target is close enough. With a
                    // target of 5,000,000, a PCR of 4,950,000 returns this packet, while 4,800,000
                    // is recorded and the scan goes on.
                    if (100000 + pcrTimeUs > targetTimestampUs) {
                        return BisectSeeker.SearchResult.targetAt(position + syncPosition);
                    }
                    lastPcrPosition = syncPosition;
                    lastPcrTimeUs = pcrTimeUs;
                }
                packetBuffer.setPosition(packetEnd);
                lastPacketEnd = packetEnd;
            }
            // Reached when every PCR in the window came too early. Code -2 reports the last one
            // with the end of the last whole packet, so the search continues past it. A window
            // with no PCR at all gives NONE.
            if (lastPcrTimeUs != -9223372036854775807L) {
                return new BisectSeeker.SearchResult(-2, lastPcrTimeUs, position + lastPacketEnd);
            }
            return BisectSeeker.SearchResult.NONE;
        }
    }

    public TsSeekMap(TimestampShifter timestampShifter, long durationUs, long inputLength, int pid) {
        // Hands the finder to BisectSeeker with durationUs, durationUs + 1 and inputLength, plus
        // 188, the packet length the finder steps by, and 940, which is five such packets.
        super(new BisectSeeker.DefaultTimeConverter(), new TsSeekFinder(pid, timestampShifter), durationUs, 0L, durationUs + 1, 0L, inputLength, 188L, 940);
    }
}
