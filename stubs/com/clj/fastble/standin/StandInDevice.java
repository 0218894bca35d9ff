// Stand-in measuring device behind the FastBle stand-in (com.clj.fastble.BleManager; FastBle is served by
// no registry, and the health-check device is not here). It speaks the app's protocol as BLEHandler and
// BleCodeHelper expect it, computing each reply from the frame received. One characteristic (notify+write).
//
// Phone -> device frames: 3A 3A | 00 x6 | cmd | fields | X | A5 A5, X = XOR of all bytes before it, written
// in packets of at most 20 bytes and put together here up to the A5 A5 tail with a right X.
//  - 55 handshake         -> CA CA 00x6 55 X A5 A5
//  - 11 setting: pkgNo(6) 000C itemCode(ASCII) capacity(1) dutyCycle(1) frequency(2) numberPulses(1)
//    voltage(2) numberSamples(1)
//                         -> CA CA 00x6 11 00 00 X A5 A5 (accepted; 11 01 02 "command error" if too short),
//                            then, after 1 s of measuring, one upload frame:
//                            CA CA 00x6 21 00x6 | 4+N (2 bytes) | id = first 4 bytes of the item code |
//                            N = numberPulses x numberSamples x 2 bytes of samples | X A5 A5
//                            Each sample is a 16-bit packed-BCD reading (0000-9999) of a decaying response
//                            to the pulse voltage, its level set by the item code. BCD keeps the text
//                            "A5A5"/"CACA", which the phone's reassembly looks for, out of the data.
//  - 21 00 00 (ACK)       -> the upload is done; 21 01 03 ("please resend") -> the same upload again.
//  - others (e.g. 25 heartbeat) need no answer.
// Notifications carry at most 20 bytes; the X A5 A5 tail always goes in a notification of its own, so the
// phone never sees A5A5 before a frame's real end. They arrive on the main thread.
//
// Test hooks (static): mac/name it answers to; corruptNextUpload() sends the next upload with a wrong X, so
// the phone asks for it again and gets it intact; askResendNext() answers the next setting with 55 instead,
// the device's "please send it again" (while a check runs the phone then sends the current item's setting again);
// received() lists the frames received (upper-case hex); reset() restores all of these.
package com.clj.fastble.standin;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.utils.HexUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StandInDevice {
    public static final String SERVICE_UUID = "49535343-fe7d-4ae5-8fa9-9fafd205e455";
    public static final String CHARACTERISTIC_UUID = "49535343-1e4d-4bd9-ba61-23c647249616";
    private static final String DEFAULT_MAC = "C0:FF:EE:00:00:01";
    private static final String DEFAULT_NAME = "HC-StandIn";
    private static final long MEASURE_MILLIS = 1000;
    private static final int NOTIFY_SIZE = 20;

    public static volatile String mac = DEFAULT_MAC;
    public static volatile String name = DEFAULT_NAME;
    private static volatile boolean corruptNextUpload;
    private static volatile boolean askResend;
    private static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    /** The phone's end of a link (BleManager). */
    public interface Link {
        void toPhone(StandInDevice from, byte[] value);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Link link;
    private final ByteArrayOutputStream inbox = new ByteArrayOutputStream();
    private byte[] lastUpload;

    public StandInDevice(Link link) {
        this.link = link;
    }

    public static boolean answersTo(String address) {
        return mac.equalsIgnoreCase(address);
    }

    public static void corruptNextUpload() {
        corruptNextUpload = true;
    }

    public static void askResendNext() {
        askResend = true;
    }

    public static List<String> received() {
        return new ArrayList<>(received);
    }

    public static void reset() {
        mac = DEFAULT_MAC;
        name = DEFAULT_NAME;
        corruptNextUpload = false;
        askResend = false;
        received.clear();
    }

    /** A packet the phone wrote. */
    public void receive(byte[] packet) {
        if (packet.length >= 2 && packet[0] == 0x3A && packet[1] == 0x3A) {
            inbox.reset();
        }
        inbox.write(packet, 0, packet.length);
        byte[] frame = inbox.toByteArray();
        int n = frame.length;
        if (n < 12 || frame[0] != 0x3A || frame[1] != 0x3A || frame[n - 2] != (byte) 0xA5 || frame[n - 1] != (byte) 0xA5
                || xor(frame, n - 3) != frame[n - 3]) {
            return;
        }
        inbox.reset();
        received.add(HexUtil.formatHexString(frame).toUpperCase());
        switch (frame[8]) {
            case 0x55:
                send(reply(0x55));
                break;
            case 0x11:
                onSetting(frame);
                break;
            case 0x21:
                if (frame[9] == 0 && frame[10] == 0) {
                    lastUpload = null;
                } else if (lastUpload != null) {
                    send(lastUpload);
                }
                break;
            default:
                break;
        }
    }

    private void onSetting(byte[] frame) {
        int n = frame.length;
        if (n < 28) {
            send(reply(0x11, 0x01, 0x02));
            return;
        }
        if (askResend) {
            askResend = false;
            send(reply(0x55));
            return;
        }
        send(reply(0x11, 0x00, 0x00));
        byte[] code = Arrays.copyOfRange(frame, 17, n - 11);
        int pulses = frame[n - 7] & 0xFF;
        int voltage = ((frame[n - 6] & 0xFF) << 8) | (frame[n - 5] & 0xFF);
        int samples = frame[n - 4] & 0xFF;
        main.postDelayed(() -> {
            lastUpload = upload(code, pulses, voltage, samples);
            byte[] sent = lastUpload.clone();
            if (corruptNextUpload) {
                corruptNextUpload = false;
                sent[sent.length - 3] ^= (byte) 0xFF;
            }
            send(sent);
        }, MEASURE_MILLIS);
    }

    private static byte[] upload(byte[] code, int pulses, int voltage, int samples) {
        int n = pulses * samples * 2;
        byte[] frame = new byte[24 + n];
        frame[0] = (byte) 0xCA;
        frame[1] = (byte) 0xCA;
        frame[8] = 0x21;
        frame[15] = (byte) ((4 + n) >> 8);
        frame[16] = (byte) (4 + n);
        System.arraycopy(code, 0, frame, 17, Math.min(4, code.length));
        double level = 0.35 + (Arrays.hashCode(code) & 0xFF) / 512.0;
        for (int p = 0; p < pulses; p++) {
            for (int s = 0; s < samples; s++) {
                long reading = Math.round(Math.min(voltage, 9999) * level * Math.exp(-3.0 * s / samples) * (1 - 0.02 * (p % 5)));
                int at = 21 + 2 * (p * samples + s);
                frame[at] = (byte) ((reading / 1000 << 4) | (reading / 100 % 10));
                frame[at + 1] = (byte) ((reading / 10 % 10 << 4) | (reading % 10));
            }
        }
        return seal(frame);
    }

    private static byte[] reply(int cmd, int... fields) {
        byte[] frame = new byte[12 + fields.length];
        frame[0] = (byte) 0xCA;
        frame[1] = (byte) 0xCA;
        frame[8] = (byte) cmd;
        for (int i = 0; i < fields.length; i++) {
            frame[9 + i] = (byte) fields[i];
        }
        return seal(frame);
    }

    private static byte[] seal(byte[] frame) {
        int x = frame.length - 3;
        frame[x] = xor(frame, x);
        frame[x + 1] = (byte) 0xA5;
        frame[x + 2] = (byte) 0xA5;
        return frame;
    }

    private static byte xor(byte[] data, int length) {
        return HexUtil.getXor(Arrays.copyOf(data, length));
    }

    private void send(byte[] frame) {
        int tail = frame.length - 3;
        for (int from = 0; from < tail; from += NOTIFY_SIZE) {
            notifyPhone(Arrays.copyOfRange(frame, from, Math.min(tail, from + NOTIFY_SIZE)));
        }
        notifyPhone(Arrays.copyOfRange(frame, tail, frame.length));
    }

    private void notifyPhone(byte[] value) {
        main.post(() -> link.toPhone(this, value));
    }
}
