/*
 * Writes a list of report records as a table into a new PDF in an app-named folder on external
 * storage, and returns the file name or "no" on failure. getPdf stores the report type, picks an
 * unused file name and attaches a PdfWriter. It then adds a title page with the asset logo and
 * date heading, and after that the content, where the stored type chooses the mobile or DTH table
 * builder. Both builders number rows from 1 and shade even rows through setRowColor. One shared
 * instance keeps type and the path fields between steps, so calls must not overlap.
 */
package tech.britebex.thetopup.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.itextpdf.text.Anchor;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chapter;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Section;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.model.DTHReportPojo;
import tech.britebex.thetopup.network.model.Report;

public class JsonPDFParser {

    /**
     * Created eagerly when the class loads; every caller shares it through getInstance.
     */
    private static final JsonPDFParser ourInstance = new JsonPDFParser();

    /**
     * Start value only; getPdf rebuilds it with the app-name folder on each call.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/";
    /**
     * Full path of the chosen file. pathTail is the bare file name returned to the caller, and
     * temp is the "(n)" suffix used to make it unique.
     */
    private String pathHead;
    private String pathTail;
    private String temp;

    /**
     * Set on each getPdf call and read by addContent; TYPE_DTH selects the DTH table, TYPE_MOBILE
     * the mobile table.
     */
    private int type;

    private Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
    @SuppressWarnings("unused")
    private Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL, BaseColor.RED);
    @SuppressWarnings("unused")
    private Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
            Font.BOLD);
    @SuppressWarnings("unused")
    private Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.BOLD);

    private JsonPDFParser() {
    }

    public static JsonPDFParser getInstance() {
        return ourInstance;
    }

    /**
     * object must be a List of Report for TYPE_MOBILE or a List of DTHReportPojo for TYPE_DTH, and
     * date goes into both the file name and the heading. The weak reference must still hold a
     * context: the getString call sits before the try, so a null context here is not turned into
     * "no".
     */
    public String getPdf(WeakReference<Context> activityWeakReference, Object object, int type, String date) {
        Context holder = activityWeakReference.get();
        this.type = type;

        String status;
        filePath = Environment.getExternalStorageDirectory() + "/" + holder.getString(R.string.app_name) + "/";

        try {
            Document document = new Document();

            File file;
            File dir = new File(filePath);
            // mkdir makes only the last folder level and returns false when the folder already
            // exists. A folder that cannot be made shows up as an exception from FileOutputStream,
            // which yields "no".
            dir.mkdir();

            int i = 0;

            // pick the first file name that does not exist yet
            do {
                // With date d, the names tried are Report_d.pdf, then Report_d(1).pdf,
                // Report_d(2).pdf and so on. Any type other than TYPE_DTH uses the Report_ prefix.
                temp = i == 0 ? ("") : ("(" + i + ")");
                if (type != Constants.TYPE_DTH) {
                    pathTail = ("Report_" + date + temp + ".pdf");
                } else {
                    pathTail = ("DTH_Report_" + date + temp + ".pdf");
                }
                pathHead = (filePath + pathTail);
                i++;
                file = new File(pathHead);
            } while (file.exists());

            FileOutputStream fos = new FileOutputStream(pathHead);
            // The writer must be attached before open, and the title page is added before the
            // content so it comes first in the file.
            PdfWriter.getInstance(document, fos);
            document.open();
            addTitlePage(holder, document, date);
            addContent(holder, document, object);
            document.close();
            // Only the file name is returned, not the full path.
            status = pathTail;
        } catch (Exception e) {
            Log.e("Pdf Error", e.toString());
            // Any failure ends here, including a list whose elements are not the expected class.
            // Table errors that addContent catches do not reach this point, so the name is still
            // returned in that case.
            status = "no";
        }

        return status;
    }

    private void addContent(Context context, Document document, Object reports) throws DocumentException {
        Anchor anchor = new Anchor("First Chapter", catFont);
        anchor.setName("First Chapter");

        Chapter catPart = new Chapter(new Paragraph(anchor), 1);

        Paragraph subPara = new Paragraph();
        Section subCatPart = catPart.addSection(new Paragraph());
        addEmptyLine(subPara, 1);
        subCatPart.add(subPara);


        // A type that matches neither case adds no table.
        switch (type) {

            case Constants.TYPE_MOBILE: //normal report
                try {
                    @SuppressWarnings("unchecked")
                    List<Report> mMobileReport = (List<Report>) reports;
                    createTableForMobile(context, document, mMobileReport); //create table

                } catch (DocumentException d) {
                    Log.e(context.getClass().getSimpleName() + "pdf error", d.toString());
                }
                break;
            case Constants.TYPE_DTH: //dth report
                try {
                    @SuppressWarnings("unchecked")
                    List<DTHReportPojo> mDTHReports = (List<DTHReportPojo>) reports;
                    createTableForDTH(context, document, mDTHReports); //create table

                } catch (DocumentException d) {
                    Log.e(context.getClass().getSimpleName() + "pdf error", d.toString());
                }
                break;
        }
    }

    /**
     * Adds one single-space paragraph per count; a count of zero or less adds nothing.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    private void createTableForMobile(Context context, Document document, List<Report> reports) throws DocumentException {
        // Seven columns with one header row, which setHeaderRows repeats on each page the table
        // spans.
        PdfPTable table = new PdfPTable(7);

        PdfPCell c1;
        c1 = new PdfPCell(new Phrase("Sl No."));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Mobile Number"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Amount"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Operator"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Id"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Date and time"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Status"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        table.setHeaderRows(1);

        // Widths are relative. They sum to 21, so Mobile Number gets 4/21 of the table width and
        // Date and time gets 5/21.
        table.setWidths(new float[]{1.5f, 4.0f, 2.5f, 4.0f, 1.5f, 5.0f, 2.5f});

        int i = 0;
        for (Report report : reports) {
            // ++i runs before the later arguments read i, so row one shows 1 and stays unshaded,
            // while row two shows 2 and is shaded.
            table.addCell(setRowColor(context, "" + (++i), i));
            table.addCell(setRowColor(context, report.getMobileNo(), i));
            table.addCell(setRowColor(context, report.getAmount(), i));
            table.addCell(setRowColor(context, report.getOperatorName(), i));
            table.addCell(setRowColor(context, "" + report.getId(), i));
            table.addCell(setRowColor(context, report.getDate(), i));
            // Only a status equal to STATUS_ONE reads as success; every other value reads as
            // failure.
            table.addCell(setRowColor(context, String.format("%s", report.getStatus().equals(Constants.STATUS_ONE) ?
                    context.getString(R.string.success) : context.getString(R.string.failure)), i));
        }

        document.add(table);
    }

    private void createTableForDTH(Context context, Document document, List<DTHReportPojo> reports) throws DocumentException {
        // Same layout as the mobile table without the Id column; its six widths sum to 19.
        PdfPTable table = new PdfPTable(6);

        PdfPCell c1;
        c1 = new PdfPCell(new Phrase("Sl No."));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Customer Id"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Amount"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Operator"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Date and time"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Status"));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        table.setHeaderRows(1);

        table.setWidths(new float[]{1.5f, 4.0f, 2.5f, 4.0f, 5.0f, 2.5f});

        int i = 0;
        for (DTHReportPojo report : reports) {
            table.addCell(setRowColor(context, "" + (++i), i));
            table.addCell(setRowColor(context, "" + report.getCustomerId(), i));
            table.addCell(setRowColor(context, "" + report.getAmount(), i));
            table.addCell(setRowColor(context, report.getOperatorName(), i));
            table.addCell(setRowColor(context, report.getUpdatedAt(), i));
            // Here the status is an int, and only 1 reads as success.
            table.addCell(setRowColor(context, String.format("%s", report.getStatus() == 1 ?
                    context.getString(R.string.success) : context.getString(R.string.failure)), i));
        }

        document.add(table);
    }

    /**
     * If the logo asset cannot be opened, the stack trace is printed and the heading is still
     * added without the image.
     */
    private void addTitlePage(Context activity, Document document, String date) throws DocumentException {
        Paragraph preface = new Paragraph();
        try {
            InputStream ims = activity.getAssets().open("logo.png");
            Bitmap bmp = BitmapFactory.decodeStream(ims);
            ims.close();
            // The logo is scaled to 120 by 120 pixels without filtering. PNG is lossless, so the
            // quality argument 0 has no effect.
            Bitmap bitmap = Bitmap.createScaledBitmap(bmp, 120, 120, false);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            Image image = Image.getInstance(stream.toByteArray());
            preface.add(image);
        } catch (IOException e) {
            e.printStackTrace();
        }

        addEmptyLine(preface, 1);
        preface.add(new Paragraph("Report of " + date, catFont));
        addEmptyLine(preface, 1);

        document.add(preface);
    }

    /**
     * i is the 1-based row number. Even rows get the colorGrayLight background, whose ARGB int
     * BaseColor takes directly.
     */
    private PdfPCell setRowColor(Context context, String text, int i) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

        if (i % 2 == 0) {
            cell.setBackgroundColor(new BaseColor(ContextCompat.getColor(context, R.color.colorGrayLight)));
        }
        return cell;
    }
}
