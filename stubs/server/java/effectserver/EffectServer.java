// Stand-in for the effect server behind Constant.GETIMAGEID (it can't be had here): a small HTTP server
// on 127.0.0.1 that stores uploaded pictures, renders an effect as a tint chosen by the effect id, and
// serves the results. Errors come in the app's JSON form, with status, code and msg.
package effectserver;

import com.welsatra.photoart.art.effects.utils.Constant;

import fi.iki.elonen.NanoHTTPD;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class EffectServer extends NanoHTTPD {
    final Map<String, BufferedImage> pictures = new HashMap<String, BufferedImage>();
    final Map<String, byte[]> results = new HashMap<String, byte[]>();

    public EffectServer() throws IOException {
        super("127.0.0.1", 0);
        start();
    }

    /** The base address that Constant.GETIMAGEID and Constant.APPLYIMAGE take to point here. */
    public String effectUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/effect/";
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        try {
            String uri = session.getUri();
            if (uri.equals("/effect/uploadpic")) {
                Map<String, String> files = new HashMap<String, String>();
                session.parseBody(files);
                if (files.get("imgFile") == null) {
                    return answer(false, 1, "No picture was sent.", "{}");
                }
                BufferedImage picture = ImageIO.read(new File(files.get("imgFile")));
                if (picture == null) {
                    return answer(false, 1, "The file is not a picture.", "{}");
                }
                String picid = "pic" + (pictures.size() + 1);
                pictures.put(picid, picture);
                return answer(true, 0, "Uploaded.", "{\"picid\":\"" + picid + "\"}");
            }
            if (uri.equals("/effect/apply")) {
                Map<String, String> parms = session.getParms();
                BufferedImage picture = pictures.get(parms.get("imgpath"));
                if (picture == null) {
                    return answer(false, 2, "Unknown picture id.", "{}");
                }
                int effect = -1;
                for (int known : Constant.Id) {
                    if (String.valueOf(known).equals(parms.get("id"))) {
                        effect = known;
                    }
                }
                if (effect < 0) {
                    return answer(false, 3, "Unknown effect id.", "{}");
                }
                String name = parms.get("imgpath") + "-" + effect + ".png";
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(render(picture, effect), "png", png);
                results.put(name, png.toByteArray());
                return answer(true, 0, "Applied.", "{\"url\":\"" + effectUrl() + "result/" + name + "\"}");
            }
            byte[] result = results.get(uri.replace("/effect/result/", ""));
            if (result != null) {
                return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(result), result.length);
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found.");
        } catch (Exception e) {
            return answer(false, 9, "Server error.", "{}");
        }
    }

    /** Grey levels of the picture, tinted with a hue that the effect id sets. */
    static BufferedImage render(BufferedImage picture, int effect) {
        Color tint = new Color(Color.HSBtoRGB(effect * 0.618034f, 0.8f, 1f));
        BufferedImage result = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int rgb = picture.getRGB(x, y);
                int grey = (((rgb >> 16) & 255) * 30 + ((rgb >> 8) & 255) * 59 + (rgb & 255) * 11) / 100;
                result.setRGB(x, y, new Color(grey * tint.getRed() / 255, grey * tint.getGreen() / 255, grey * tint.getBlue() / 255).getRGB());
            }
        }
        return result;
    }

    Response answer(boolean status, int code, String msg, String data) {
        return newFixedLengthResponse(Response.Status.OK, "application/json",
                "{\"status\":" + status + ",\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}");
    }
}
