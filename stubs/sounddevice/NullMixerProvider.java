/*
 * Stand-in for a sound card, for machines that have none (a server, Xvfb, CI): a Java Sound mixer whose clips
 * play in real time to nowhere. The host's players (MicroEmulator's SampledAudioPlayer) open a Clip through
 * AudioSystem; without any mixer that fails, so nothing could be played. A real sound device, where there is one,
 * is listed before this one and is used instead.
 */
package sounddevice;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class NullMixerProvider extends MixerProvider {
    private static final NullMixer MIXER = new NullMixer();

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {MIXER.getMixerInfo()};
    }

    public Mixer getMixer(Mixer.Info info) {
        if (info == null || info.equals(MIXER.getMixerInfo())) {
            return MIXER;
        }
        throw new IllegalArgumentException("not this provider's mixer: " + info);
    }
}
