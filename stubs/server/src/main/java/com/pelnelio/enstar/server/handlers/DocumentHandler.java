package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * The utility's pages as PDF documents (PDFViewAct, PDFOperation and PdfRendererBasicFragment show
 * or download a PDF from a URL): GET Documents/{page}.pdf renders the store's page (its title and
 * its text without markup) as a one-page PDF.
 */
public final class DocumentHandler {
    private DocumentHandler() {
    }

    public static void register(Router r) {
        r.add("Documents/*", Access.OPEN, DocumentHandler::document);
    }

    static Reply document(Request q, Store s) {
        String name = q.path.substring(q.path.indexOf('/') + 1).replaceAll("(?i)\\.pdf$", "");
        Map<String, Object> page = Json.obj(s.object("pages").get(name));
        if (page == null) return Reply.error(404, s.message("noSuchPage", q.language(), name));
        List<String> lines = new ArrayList<>();
        for (String para : text(page, "Body").split("</(p|h[1-6])>")) {
            String t = para.replaceAll("<[^>]*>", "").trim();
            if (!t.isEmpty()) lines.addAll(wrap(t, 80));
        }
        byte[] pdf = pdf(text(page, "Title"), lines);
        // The PDF is all ASCII, so it travels unchanged as the reply's text.
        return new Reply(200, "application/pdf", new String(pdf, StandardCharsets.US_ASCII));
    }

    private static List<String> wrap(String t, int width) {
        List<String> out = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String w : t.split("\\s+")) {
            if (line.length() > 0 && line.length() + w.length() + 1 > width) {
                out.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(w);
        }
        if (line.length() > 0) out.add(line.toString());
        return out;
    }

    /** ASCII for the standard Helvetica font: accents dropped, "(", ")" and "\" escaped. */
    private static String pdfText(String t) {
        String ascii = Normalizer.normalize(t, Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E]", "");
        return ascii.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** A one-page PDF (Letter size) with a title line and text lines. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 18 Tf 72 720 Td (").append(pdfText(title)).append(") Tj /F1 11 Tf 0 -30 Td 14 TL");
        for (String l : lines) content.append(" (").append(pdfText(l)).append(") '");
        content.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
