/*
 * Passes SCTE-35 sections to a single sample output, one section per sample, timed through the
 * shared TimestampShifter. init must run first, because it creates the output and sends the
 * initial format. writeSample then drops sections until the shifter's offset is known.
 */
package app.media.extractor;

import androidx.media2.exoplayer.external.Format;

import extraction.OutputFactory;
import extraction.SampleSink;
import mediautil.ParsableBytes;
import mediautil.TimestampShifter;

public final class Scte35TrackOutput implements SectionReader {
    public SampleSink output;
    public TimestampShifter timestampAdjuster;
    public boolean formatSent;

    @Override
    public void init(TimestampShifter timestampShifter, OutputFactory outputFactory, PayloadReaders.TrackIds trackIds) {
        this.timestampAdjuster = timestampShifter;
        trackIds.nextId();
        SampleSink sink = outputFactory.track(trackIds.trackId(), 4);
        this.output = sink;
        sink.format(Format.o(trackIds.formatId(), "application/x-scte35", null, -1, null));
    }

    @Override
    public void writeSample(ParsableBytes sectionData) {
        long sampleTimeUs;
        if (!this.formatSent) {
            // -9223372036854775807 is Long.MIN_VALUE + 1, the unset marker. While the offset is
            // unset the section is discarded and formatSent stays false, so the next call checks
            // again.
            if (this.timestampAdjuster.getOffsetUs() == -9223372036854775807L) {
                return;
            }
            this.output.format(Format.n(null, "application/x-scte35", this.timestampAdjuster.getOffsetUs()));
            // The offset-bearing format is sent only once, because this flag skips the block on
            // every later section.
            this.formatSent = true;
        }
        // The whole remaining section becomes one sample of bytesLeft bytes.
        int bytesLeft = sectionData.bytesLeft();
        this.output.sampleData(sectionData, bytesLeft);
        SampleSink sink = this.output;
        TimestampShifter shifter = this.timestampAdjuster;
        long lastSampleUs = shifter.lastSampleUs;
        // The sample time is the offset plus the last sample time when one exists; offset
        // 1,000,000 and last 500,000 give 1,500,000. Otherwise it is firstSampleUs, unless that is
        // still Long.MAX_VALUE, in which case it is the unset marker.
        if (lastSampleUs != -9223372036854775807L) {
            sampleTimeUs = shifter.offsetUs + lastSampleUs;
        } else {
            long firstSampleUs = shifter.firstSampleUs;
            if (firstSampleUs != Long.MAX_VALUE) {
                sampleTimeUs = firstSampleUs;
            } else {
                sampleTimeUs = -9223372036854775807L;
            }
        }
        sink.sampleMetadata(sampleTimeUs, 1, bytesLeft, 0, null);
    }
}
