/*
 * Answers every stream request on a thread of its own, sent in 8000-byte chunks spaced 100 ms
 * apart.
 */
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a stream host (hoster, debrid file server): GET /streams/{name} serves a media file
 * made here, 20 s of a 440 Hz tone as 8 kHz 8-bit mono WAV, with byte ranges, at ten times play
 * speed. Each request's headers are kept in {@link #requests}.
 */
public class StreamStandIn implements HttpHandler {
    private static final int RATE = 8000;

    public final List<Headers> requests = new CopyOnWriteArrayList<>();
    private final byte[] media = new byte[44 + 20 * RATE];

    public StreamStandIn() {
        // RIFF/WAVE header: PCM, 1 channel, RATE Hz, 8 bits
        int[] header = {0x46464952, media.length - 8, 0x45564157, 0x20746d66, 16, 0x10001, RATE, RATE, 0x80001, 0x61746164, media.length - 44};
        for (int i = 0; i < media.length; i++) {
            media[i] = (byte) (i < 44 ? header[i / 4] >> (8 * (i % 4)) : 128 + 60 * Math.sin(2 * Math.PI * 440 * i / RATE));
        }
    }

    /** Each stream is sent on a thread of its own, so the server keeps answering. */
    @Override
    public void handle(HttpExchange exchange) {
        requests.add(exchange.getRequestHeaders());
        new Thread(() -> send(exchange)).start();
    }

    private void send(HttpExchange exchange) {
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the start of a Range header is used and the rest of the file is always sent, where
        // an HTTP server would stop at the requested end byte. Content-Range is set on 200 answers
        // too.
        int from = range == null ? 0 : Math.min(media.length, Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")));
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (media.length - 1) + "/" + media.length);
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.sendResponseHeaders(range != null ? 206 : 200, media.length - from);
            for (int at = from; at < media.length; at += RATE) {
                out.write(media, at, Math.min(RATE, media.length - at));
                out.flush();
                Thread.sleep(100);
            }
        } catch (Exception e) {
            // the player stopped reading
        }
    }
}
