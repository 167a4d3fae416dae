package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a stream host (a hoster or a debrid service's file server), which can't be had
 * here: GET /streams/{name} serves a small media file made here, {@link #SECONDS} s of a 440 Hz
 * tone as 8 kHz 8-bit mono WAV, with byte ranges, at ten times play speed (a second of sound
 * each 100 ms). Each request's headers are kept in {@link #requests}.
 */
public class StreamStandIn implements HttpHandler {
    public static final int SECONDS = 20;
    private static final int RATE = 8000;

    public final List<Headers> requests = new CopyOnWriteArrayList<>();
    private final byte[] media = wav();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestHeaders());
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            from = Math.min(media.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (media.length - 1) + "/" + media.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(range != null ? 206 : 200, media.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int at = from; at < media.length; at += RATE) {
                out.write(media, at, Math.min(RATE, media.length - at));
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // the player stopped reading
        }
    }

    private static byte[] wav() {
        int samples = RATE * SECONDS;
        byte[] out = new byte[44 + samples];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] at = {0, 8, 12, 36};
        for (int t = 0; t < tags.length; t++) {
            for (int i = 0; i < 4; i++) {
                out[at[t] + i] = (byte) tags[t].charAt(i);
            }
        }
        int[][] fields = {{4, 36 + samples, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, RATE, 4}, {28, RATE, 4}, {32, 1, 2}, {34, 8, 2}, {40, samples, 4}};
        for (int[] f : fields) {
            for (int i = 0; i < f[2]; i++) {
                out[f[0] + i] = (byte) (f[1] >> (8 * i));
            }
        }
        for (int i = 0; i < samples; i++) {
            out[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / RATE));
        }
        return out;
    }
}
