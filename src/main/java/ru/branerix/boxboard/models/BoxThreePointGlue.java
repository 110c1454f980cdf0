/*
 * Builds an SVG drawing of a flat box blank from nine parameters: seven sizes and two yes/no
 * choices, one for a lock and one for lid-flap latches. The constructor fills the inherited
 * parameters vector in a fixed order, and draw reads it back by position, so the two must stay in
 * step. draw clamps the lid flap, sets the sheet size, starts a new SVG document in the inherited
 * doc field and derives a long list of x and y positions. It then emits solid clBlue lines, dashed
 * clRed lines and curves between those positions. The lock and latch values decide which optional
 * segments are drawn.
 */
package ru.branerix.boxboard.models;

import java.util.Vector;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;

/**
 * Box type whose only state is the inherited name and parameters; nothing is drawn until draw
 * runs, and each call rebuilds the drawing from the current parameter values.
 */
public class BoxThreePointGlue extends DrawBox {
    /**
     * The order of these adds fixes the indices draw reads: 0 width, 1 height, 2 depth, 3 card
     * thickness, 4 glue flap, 5 lid flap, 6 side flap, 7 lock, 8 latches. Inserting or reordering
     * a parameter means updating every elementAt call in draw.
     */
    public BoxThreePointGlue() {
        name = "Три точки склейки";
        parameters.add(new DrawBoxParam("Ширина", 100.0, parameters));
        parameters.add(new DrawBoxParam("Высота", 80.0, parameters));
        parameters.add(new DrawBoxParam("Глубина", 60.0, parameters));
        parameters.add(new DrawBoxParam("Толщина картона", 1.5, parameters));
        parameters.add(new DrawBoxParam("Клапан склейки", 15.0, parameters));
        parameters.add(new DrawBoxParam("Клапан крышки", 20.0, parameters));
        parameters.add(new DrawBoxParam("Боковой клапан", 40.0, parameters));

        // A choice parameter built with its "Нет" option of value 0 and then given "Есть" with
        // value 1 through addParam; draw compares the result with exactly 0 and 1, so any further
        // option needs matching branches there.
        DrawBoxParam dbp = new DrawBoxParam("Замок", new DrawBoxParam("Нет", 0, parameters), parameters);
        dbp.addParam(new DrawBoxParam("Есть", 1, parameters));
        parameters.add(dbp);

        // Same two-option pattern as the lock; it is the only parameter given setSelectedValue
        // before being added.
        dbp = new DrawBoxParam("Защелки клапана крышки", new DrawBoxParam("Нет", 0, parameters), parameters);
        dbp.addParam(new DrawBoxParam("Есть", 1, parameters));
        dbp.setSelectedValue(1);
        parameters.add(dbp);
    }

    @Override
    public Vector<DrawBoxParam> getParams() {
        return parameters;
    }


    @Override
    public void draw() {
        // Read by index, not by name, so the order of these local lines does not matter; only the
        // index must match the constructor.
        double boxHeight   = parameters.elementAt(1).getValue();
        double boxWidth    = parameters.elementAt(0).getValue();
        double boxDepth    = parameters.elementAt(2).getValue();
        double cardThickness = parameters.elementAt(3).getValue();
        double glueFlap    = parameters.elementAt(4).getValue();
        double lidFlap     = parameters.elementAt(5).getValue();
        double sideFlap    = parameters.elementAt(6).getValue();
        // lock and latch are compared with exactly 0 and 1 below; any other value skips every
        // branch that tests it, including all four versions of the dashed line along y = g2.
        double lock        = parameters.elementAt(7).getValue();
        double latch       = parameters.elementAt(8).getValue();

        // Caps the lid flap at the box height, then at half the box width. With width 100, height
        // 80 and a lid flap of 60, the first test keeps 60 and the second cuts it to 50; the
        // default of 20 passes both.
        if (lidFlap > boxHeight) lidFlap = boxHeight;
        if (lidFlap > boxWidth / 2) lidFlap = boxWidth / 2;

        // Across: glue flap plus two width and two depth panels; down: lid flap, two depths and
        // the height. Defaults give 15 + 120 + 200 = 335 by 20 + 60 + 80 + 60 = 220 before
        // translate.
        setWidth(translate(glueFlap + 2 * boxDepth + 2 * boxWidth));
        setHeight(translate(lidFlap + boxDepth + boxHeight + boxDepth));

        // Create an SVG document
        DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
        String svgNS = "http://www.w3.org/2000/svg";
        doc = impl.createDocument(svgNS, "svg", null);
        Element svgRoot = doc.getDocumentElement();

        // The root size comes from the inherited width and height fields, not from the sums passed
        // to setWidth and setHeight above.
        svgRoot.setAttributeNS(null, "width", Double.toString(width));
        svgRoot.setAttributeNS(null, "height", Double.toString(height));

        // Each g value is used either as an x or as a y position. The y set starts at g1 = 0 and
        // steps down through g2 = lidFlap, g6 = lidFlap + depth and g12 = g6 + height; with
        // defaults these are 0, 20, 80 and 160.
        double g1 = 0;
        double g2 = lidFlap;
        double g3 = lidFlap + cardThickness;
        double g5 = lidFlap + boxDepth - cardThickness;
        double g6 = lidFlap + boxDepth;
        double g7 = lidFlap + boxDepth - 4;
        double g8 = lidFlap + boxDepth - sideFlap;
        // The glue flap's outer edge starts glueFlap times one tangent below g6 and ends glueFlap
        // times another above g11, so the taper scales with the flap width.
        double g9 = lidFlap + boxDepth + glueFlap * Math.tan(0.17453288888888888);
        double g10 = lidFlap + boxDepth + boxHeight - cardThickness - glueFlap * Math.tan(0.785398);
        double g11 = lidFlap + boxDepth + boxHeight - cardThickness;
        double g12 = lidFlap + boxDepth + boxHeight;
        // The lower flaps reach g15, half the depth plus 20 below g11; with defaults g11 = 158.5,
        // g14 = 193.5 and g15 = 208.5.
        double g14 = lidFlap + boxDepth - cardThickness + boxHeight + boxDepth / 2 + 5;
        double g15 = lidFlap + boxDepth - cardThickness + boxHeight + boxDepth / 2 + 20;
        double g16 = lidFlap + boxDepth + boxHeight - 3 * cardThickness / 4 + 4 + cardThickness;
        double g17 = lidFlap + boxDepth + boxHeight - 3 * cardThickness / 4 + 4;
        double g18 = lidFlap + boxDepth + boxHeight + 8;
        double g19 = lidFlap + boxDepth - 10 - 4;
        double g20 = lidFlap + boxDepth - 10;
        // Most values from here are x positions, built panel by panel from glueFlap: a width
        // panel, a depth panel, a second width panel and a second depth panel, with inner edges
        // shifted by cardThickness. Defaults give g24 = 15, g25 = 113.5, g45 = 173.5, g58 = 273.5
        // and g61 = 333.5, just inside the 335 sheet.
        double g21 = glueFlap + cardThickness + lidFlap / 3;
        double g22 = glueFlap + cardThickness / 2;
        double g23 = lidFlap / 3;
        double g24 = glueFlap;
        double g25 = glueFlap + boxWidth - cardThickness;
        double g26 = glueFlap + boxWidth - 1.5 * cardThickness;
        double g27 = glueFlap + boxWidth - cardThickness + 4 + 4;
        double g28 = glueFlap + boxWidth - cardThickness + 4;
        double g29 = 0;
        double g30 = glueFlap;
        double g31 = glueFlap + cardThickness + (boxDepth / 2 + 20) * Math.tan(0.17453288888888888);
        double g32 = glueFlap + boxWidth / 2 - 15;
        double g33 = glueFlap + boxWidth / 2;
        double g34 = glueFlap + boxWidth - cardThickness - boxDepth / 2 * Math.tan(0.785398);
        double g35 = glueFlap + boxWidth - 2 * cardThickness - boxDepth / 2 + 20;
        double g36 = glueFlap + boxWidth - 2 * cardThickness - 4 + cardThickness;
        double g37 = glueFlap + boxWidth - 1.5 * cardThickness - 4;
        double g38 = glueFlap + boxWidth - 1.5 * cardThickness;
        double g39 = glueFlap + boxWidth;
        double g41 = glueFlap + boxWidth - cardThickness + boxDepth - cardThickness - boxDepth / 2 * Math.tan(0.785398);
        double g42 = glueFlap + boxWidth + boxDepth + (boxDepth / 2 + 20) * Math.tan(0.17453288888888888);
        double g43 = glueFlap + boxWidth + boxDepth;
        double g44 = glueFlap + boxWidth - cardThickness + boxDepth - cardThickness / 2;
        double g45 = glueFlap + boxWidth - cardThickness + boxDepth;
        double g46 = glueFlap + boxWidth - cardThickness + boxDepth - cardThickness;
        double g47 = glueFlap + boxWidth - cardThickness + boxDepth - cardThickness - 4;
        double g48 = glueFlap + boxWidth - cardThickness + boxDepth - cardThickness - 4 - 2;
        double g49 = glueFlap + boxWidth + boxDepth + boxWidth / 2 - 15;
        double g50 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth / 2;
        double g51 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth - boxDepth / 2 * Math.tan(0.785398);
        double g52 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth - cardThickness - boxDepth / 2 + 20;
        double g53 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth - cardThickness;
        double g54 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth - cardThickness - 4 + cardThickness;
        double g55 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth - cardThickness / 2 - 4;
        double g56 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth + cardThickness + 4;
        double g57 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth + cardThickness;
        double g58 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth;
        double g59 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth - cardThickness / 2;
        double g60 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth + boxDepth - cardThickness - boxDepth / 2 * Math.tan(0.785398);
        double g61 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth + boxDepth;
        double g63 = lidFlap + boxDepth + boxHeight - 2 * cardThickness / 4;
        double g64 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth + cardThickness + 4 + 2;
        double g65 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth + cardThickness + boxDepth / 2 * Math.tan(0.34906577777777775);
        double g66 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth + boxDepth - 4 - 4;
        double g67 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth + boxDepth - 4;
        double g68 = glueFlap + boxWidth - 2.5 * cardThickness;
        double g69 = glueFlap + boxWidth - cardThickness + boxDepth - 2 * cardThickness;
        double g70 = glueFlap + boxWidth + boxDepth / 2 * Math.tan(0.34906577777777775);
        double g73 = lidFlap + boxDepth - cardThickness + boxHeight + boxDepth / 2;
        double g74 = glueFlap + boxWidth - cardThickness - lidFlap / 3;
        double g75 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth - cardThickness * 2.5;
        double g76 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth + boxDepth;
        double g77 = glueFlap + boxWidth - 4 * cardThickness;
        double g78 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth - 3 * cardThickness;
        double g79 = glueFlap - cardThickness / 2;
        double g80 = glueFlap + boxWidth - cardThickness / 2;
        double g81 = lidFlap + boxDepth - 2 * cardThickness;
        double g82 = lidFlap - cardThickness;
        double g83 = glueFlap + cardThickness / 2 + 10;
        double g84 = lidFlap + cardThickness;
        double g85 = glueFlap + boxWidth - cardThickness - 10;
        double g86 = glueFlap + cardThickness / 2 + 10 + 2 * cardThickness;
        double g87 = glueFlap + cardThickness / 2 + 10 + cardThickness;
        double g89 = glueFlap + boxWidth - cardThickness - 10 - 2 * cardThickness;
        double g90 = glueFlap + boxWidth - cardThickness - 10 - cardThickness;
        // Centre of the flap base: with defaults g105 = 15.75 + 48.5 = 64.25, g93 and g95 lie 15
        // either side at 49.25 and 79.25, and g100 and g101 one card thickness further out at
        // 47.75 and 80.75.
        double g93 = glueFlap + cardThickness / 2 + (boxWidth - 2 * cardThickness) / 2 - 15;
        double g94 = glueFlap + cardThickness / 2 + (boxWidth - 2 * cardThickness) / 2 - 15 - 2 * cardThickness;
        double g95 = glueFlap + cardThickness / 2 + (boxWidth - 2 * cardThickness) / 2 + 15;
        double g96 = glueFlap + cardThickness / 2 + (boxWidth - 2 * cardThickness) / 2 + 15 + 2 * cardThickness;
        double g100 = glueFlap + cardThickness / 2 + (boxWidth - 2 * cardThickness) / 2 - 15 - cardThickness;
        double g101 = glueFlap + cardThickness / 2 + (boxWidth - 2 * cardThickness) / 2 + 15 + cardThickness;
        double g102 = glueFlap + cardThickness / 2 + (boxWidth - 2 * cardThickness) / 2 + 8;
        double g103 = glueFlap + cardThickness / 2 + (boxWidth - 2 * cardThickness) / 2 - 8;
        double g105 = glueFlap + cardThickness / 2 + (boxWidth - 2 * cardThickness) / 2;
        double g106 = lidFlap - cardThickness + 8;
        // g107 is the middle of the second width panel (223.5 with defaults); g108 and g109 lie 15
        // either side, g110 and g111 5 either side, and g117 and g119 10 either side. g113 to g116
        // are y positions near g6: 60, 100, 77.5 and 65.
        double g107 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth / 2;
        double g108 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth / 2 + 15;
        double g109 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth / 2 - 15;
        double g110 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth / 2 - 5;
        double g111 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth / 2 + 5;
        double g113 = lidFlap + boxDepth - 20;
        double g114 = lidFlap + boxDepth + 20;
        double g115 = lidFlap + boxDepth - 2.5;
        double g116 = lidFlap + boxDepth - 15;
        double g117 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth / 2 - 10;
        double g119 = glueFlap + boxWidth - cardThickness + boxDepth + boxWidth / 2 + 10;


        // Glue flap outline: three solid segments from (g24, g6) out to x = 0 and back to (g24,
        // g11), then a dashed clRed line along x = g24 joins its ends to the first panel.
        double x   = g24;
        double y   = g6;
        double xe  = g29;
        double ye  = g9;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g29;
        y  = g9;
        xe = g29;
        ye = g10;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g29;
        y  = g10;
        xe = g24;
        ye = g11;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g24;
        y  = g11;
        xe = g24;
        ye = g6;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        // Dashed clRed lines along y = g5, x = g25 and y = g12 bound the first width panel; the
        // bottom one stops at g68, 2.5 card thicknesses short of g39.
        x  = g24;
        y  = g5;
        xe = g25;
        ye = g5;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        x  = g25;
        y  = g6;
        xe = g25;
        ye = g11;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        x  = g30;
        y  = g12;
        xe = g68;
        ye = g12;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        x  = g24;
        y  = g11;
        xe = g30;
        ye = g12;
        drawLine(doc, x, y, xe, ye, clBlue);

        // Closed outline above the first panel between x = g79 and g80 and y = g3 to g81, with a
        // short slant at each corner back to g22 or g26 at the top and to g24 or g25 at the
        // bottom; defaults give 14.25 to 114.25 across and 21.5 to 77 down.
        x  = g79;
        y  = g3;
        xe = g79;
        ye = g81;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g79;
        y  = g3;
        xe = g22;
        ye = g2;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g26;
        y  = g2;
        xe = g80;
        ye = g3;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g80;
        y  = g3;
        xe = g80;
        ye = g81;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g25;
        y  = g6;
        xe = g25;
        ye = g5;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g25;
        y  = g5;
        xe = g80;
        ye = g81;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g24;
        y  = g5;
        xe = g24;
        ye = g6;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g79;
        y  = g81;
        xe = g24;
        ye = g5;
        drawLine(doc, x, y, xe, ye, clBlue);

        // The dashed line along y = g2 has four versions, one for each 0/1 pair of lock and latch.
        // Here (no lock, latches) it runs only from g87 to g90, leaving room for the latch
        // segments drawn under latch == 1.
        if (lock == 0 && latch == 1) {
            x  = g87;
            y  = g2;
            xe = g90;
            ye = g2;
            drawDashedLine(doc, x, y, xe, ye, clRed, 12);
        }
        // Flap above y = g2: its sides at g22 and g26 rise to g23, a third of lidFlap, and its top
        // edge at y = 0 runs from g21 to g74, each inset by a third of lidFlap; two curves close
        // the corners.
        x  = g22;
        y  = g2;
        xe = g22;
        ye = g23;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g21;
        y  = g1;
        xe = g74;
        ye = g1;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g26;
        y  = g23;
        xe = g26;
        ye = g2;
        drawLine(doc, x, y, xe, ye, clBlue);

        // Each control coordinate equals an endpoint minus a fixed factor times (start − end), so
        // the curve keeps its shape as the box is resized. With defaults x ≈ 23.17, xe = 15.75, y
        // = 0 and ye ≈ 6.67, so xc ≈ 23.17 − 0.549·7.42 ≈ 19.10 and yce ≈ 6.67 + 0.764·(−6.67) ≈
        // 1.58.
        x  = g21;
        y  = g1;
        xe = g22;
        ye = g23;

        double distx = x - xe;
        double disty = y - ye;
        double xc = x - 0.5489012743508515 * distx;
        double yc = y - 0.011697647371432567 * disty;
        double xce = xe - 0.0018581942356781474 * distx;
        double yce = ye - -0.7636820782817008 * disty;
        drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);

        x  = g74;
        y  = g1;
        xe = g26;
        ye = g23;

        distx = x - xe;
        disty = y - ye;
        xc = x - 0.5974043999051797 * distx;
        yc = y - 0.0020079532034046185 * disty;
        xce = xe - 0.0025156772268021786 * distx;
        yce = ye - -0.7500294197899057 * disty;
        drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);

        // Bottom flap under the first panel: a slant from (g30, g12) down to y = g15, a notch
        // rising through g14 to g73 at the panel middle g33, a run along g73, then back down to
        // g15 and a short step and curve ending at (g39, g12).
        x  = g30;
        y  = g12;
        xe = g31;
        ye = g15;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g31;
        y  = g15;
        xe = g32;
        ye = g15;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g32;
        y  = g15;
        xe = g33;
        ye = g14;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g33;
        y  = g14;
        xe = g33;
        ye = g73;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g33;
        y  = g73;
        xe = g34;
        ye = g73;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g34;
        y  = g73;
        xe = g35;
        ye = g15;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g35;
        y  = g15;
        xe = g77;
        ye = g15;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g77;
        y  = g15;
        xe = g38;
        ye = g18;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g38;
        y  = g18;
        xe = g37;
        ye = g17;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g37;
        y  = g17;
        xe = g38;
        ye = g63;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g38;
        y  = g63;
        xe = g39;
        ye = g12;

        distx = x - xe;
        disty = y - ye;
        xc = x - 0.3615157420929766 * distx;
        yc = y - -0.7640050513257544 * disty;
        xce = xe - -0.09149684042704012 * distx;
        yce = ye - -1.429217557673094 * disty;
        drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);

        // A dashed clRed diagonal from (g36, g16) to (g34, g73) crosses this flap; the same
        // pattern recurs under the second width panel, from g51 to g54.
        x  = g36;
        y  = g16;
        xe = g34;
        ye = g73;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        // Top edge of the first depth panel, dashed from g25 to g46, and its right side at x =
        // g45, dashed from g6 to g11.
        x  = g25;
        y  = g6;
        xe = g46;
        ye = g6;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        x  = g45;
        y  = g6;
        xe = g45;
        ye = g11;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        x  = g69;
        y  = g12;
        xe = g39;
        ye = g12;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        // Side flap on the first depth panel: from (g25, g6) up through g7 to the top at g8,
        // sideFlap above g6 (80 − 40 = 40 with defaults), then back down through g19 and g20 to
        // (g46, g6).
        x  = g25;
        y  = g6;
        xe = g28;
        ye = g7;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g28;
        y  = g7;
        xe = g27;
        ye = g8;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g27;
        y  = g8;
        xe = g48;
        ye = g8;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g48;
        y  = g8;
        xe = g47;
        ye = g19;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g47;
        y  = g19;
        xe = g46;
        ye = g20;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g46;
        y  = g20;
        xe = g46;
        ye = g6;
        drawLine(doc, x, y, xe, ye, clBlue);

        // Bottom flap under the first depth panel: a slant from (g39, g12) down to g73, a run to
        // g41, then a short step and curve back to (g43, g12).
        x  = g39;
        y  = g12;
        xe = g70;
        ye = g73;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g70;
        y  = g73;
        xe = g41;
        ye = g73;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g41;
        y  = g73;
        xe = g44;
        ye = g63;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g44;
        y  = g63;
        xe = g43;
        ye = g12;

        distx = x - xe;
        disty = y - ye;
        xc = x - 0.3485006636064686 * distx;
        yc = y - -0.8233666695105595 * disty;
        xce = xe - -0.0662922634866885 * distx;
        yce = ye - -1.1621452598009308 * disty;
        drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);

        // Dashed line along y = g12 under the second width panel, stopping at g75 just short of
        // its edge; the vertical dashed line at x = g58 bounds that panel.
        x  = g43;
        y  = g12;
        xe = g75;
        ye = g12;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        x  = g58;
        y  = g11;
        xe = g58;
        ye = g6;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        // Without the lock, the top edge of the second width panel is one solid line from g57 to
        // g46 (275 to 172 with defaults); with the lock the same span is drawn later in two pieces
        // around the slot.
        if (lock == 0) {
            x = g57;
            y = g6;
            xe = g46;
            ye = g6;
            drawLine(doc, x, y, xe, ye, clBlue);
        }
        // Dashed top of the last depth panel from g57 to g61, and its bottom along y = g12 from
        // g57 to g76.
        x  = g57;
        y  = g6;
        xe = g61;
        ye = g6;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        x  = g57;
        y  = g12;
        xe = g76;
        ye = g12;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        // Right edge of the blank; g76 has the same formula as g61, so this short segment to (g61,
        // g63) is vertical and joins the line up to g6.
        x  = g76;
        y  = g12;
        xe = g61;
        ye = g63;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g61;
        y  = g63;
        xe = g61;
        ye = g6;
        drawLine(doc, x, y, xe, ye, clBlue);

        // Side flap on the last depth panel, shaped like the first: from (g61, g6) up to y = g8
        // and back down to (g57, g6).
        x  = g61;
        y  = g6;
        xe = g67;
        ye = g7;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g67;
        y  = g7;
        xe = g66;
        ye = g8;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g66;
        y  = g8;
        xe = g64;
        ye = g8;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g64;
        y  = g8;
        xe = g56;
        ye = g19;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g56;
        y  = g19;
        xe = g57;
        ye = g20;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g57;
        y  = g20;
        xe = g57;
        ye = g6;
        drawLine(doc, x, y, xe, ye, clBlue);

        // Bottom flap under the second width panel, built like the one under the first panel with
        // each x moved to this panel; its notch rises at g50, the panel middle.
        x  = g43;
        y  = g12;
        xe = g42;
        ye = g15;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g42;
        y  = g15;
        xe = g49;
        ye = g15;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g49;
        y  = g15;
        xe = g50;
        ye = g14;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g50;
        y  = g14;
        xe = g50;
        ye = g73;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g50;
        y  = g73;
        xe = g51;
        ye = g73;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g51;
        y  = g73;
        xe = g52;
        ye = g15;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g52;
        y  = g15;
        xe = g78;
        ye = g15;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g78;
        y  = g15;
        xe = g53;
        ye = g18;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g53;
        y  = g18;
        xe = g55;
        ye = g17;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g55;
        y  = g17;
        xe = g59;
        ye = g63;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g59;
        y  = g63;
        xe = g57;
        ye = g12;

        distx = x - xe;
        disty = y - ye;
        xc = x - 0.27390862096666924 * distx;
        yc = y - -0.7319050382972058 * disty;
        xce = xe - -0.11347781139794823 * distx;
        yce = ye - -1.3982167513753754 * disty;
        drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);

        x  = g51;
        y  = g73;
        xe = g54;
        ye = g16;
        drawDashedLine(doc, x, y, xe, ye, clRed, 12);

        // Bottom edge under the last depth panel: a slant to g73 at g65, a run to g60 and a slant
        // back to (g76, g12).
        x  = g57;
        y  = g12;
        xe = g65;
        ye = g73;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g65;
        y  = g73;
        xe = g60;
        ye = g73;
        drawLine(doc, x, y, xe, ye, clBlue);

        x  = g60;
        y  = g73;
        xe = g76;
        ye = g12;
        drawLine(doc, x, y, xe, ye, clBlue);

        // Latch segments just below the flap base, at y = g82 = lidFlap − cardThickness: from each
        // side a level run toward the middle, then a slant down to g84 = lidFlap + cardThickness.
        // Defaults give the left one from 15.75 to 25.75 at 18.5, slanting to 28.75 at 21.5.
        if (latch == 1) {
            x  = g22;
            y  = g82;
            xe = g83;
            ye = g82;
            drawLine(doc, x, y, xe, ye, clBlue);

            x  = g83;
            y  = g82;
            xe = g86;
            ye = g84;
            drawLine(doc, x, y, xe, ye, clBlue);

            x  = g26;
            y  = g82;
            xe = g85;
            ye = g82;
            drawLine(doc, x, y, xe, ye, clBlue);

            x  = g85;
            y  = g82;
            xe = g89;
            ye = g84;
            drawLine(doc, x, y, xe, ye, clBlue);
        }
        // No lock and no latches: one unbroken dashed line across the flap base from g22 to g26.
        if (lock == 0 && latch == 0) {
            x  = g22;
            y  = g2;
            xe = g26;
            ye = g2;
            drawDashedLine(doc, x, y, xe, ye, clRed, 12);
        }
        // Lock tongue centred at g105: a level run from g93 to g95 at y = g82, slants down to g94
        // and g96 at g84, and two curves meeting at (g105, g106), 8 below g82.
        if (lock == 1) {
            x  = g93;
            y  = g82;
            xe = g95;
            ye = g82;
            drawLine(doc, x, y, xe, ye, clBlue);

            x  = g95;
            y  = g82;
            xe = g96;
            ye = g84;
            drawLine(doc, x, y, xe, ye, clBlue);


            x  = g93;
            y  = g82;
            xe = g94;
            ye = g84;
            drawLine(doc, x, y, xe, ye, clBlue);

            x  = g103;
            y  = g82;
            xe = g105;
            ye = g106;

            distx = x - xe;
            disty = y - ye;
            xc = x - -8.275630290625576e-05 * distx;
            yc = y - 0.8110867305083925 * disty;
            xce = xe - -0.2932441425548545 * distx;
            yce = ye - -0.00939376984309923 * disty;
            drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);

            x  = g105;
            y  = g106;
            xe = g102;
            ye = g82;

            distx = x - xe;
            disty = y - ye;
            xc = x - 0.6168028614474551 * distx;
            yc = y - 0.005848715504309907 * disty;
            xce = xe - -0.0027369253238443397 * distx;
            yce = ye - -0.5595076661154557 * disty;
            drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);
        }
        // Lock with latches: the dashed base is split to skip both the tongue and the latch
        // segments. With defaults one part runs from g90 = 102 back to g101 = 80.75 and the other
        // from g100 = 47.75 back to g87 = 27.25, leaving 47.75 to 80.75 open under the tongue.
        if (lock == 1 && latch == 1) {
            x  = g90;
            y  = g2;
            xe = g101;
            ye = g2;
            drawDashedLine(doc, x, y, xe, ye, clRed, 12);

            x  = g100;
            y  = g2;
            xe = g87;
            ye = g2;
            drawDashedLine(doc, x, y, xe, ye, clRed, 12);
        }
        // Slot in the second width panel at the g6 line, centred at g107: a level top at g113 (20
        // above g6) between g117 and g119, curves down to g116, and sides at g108 and g109
        // reaching g114 (20 below g6), joined there by a dashed segment.
        if (lock == 1) {
            x  = g117;
            y  = g113;
            xe = g119;
            ye = g113;
            drawLine(doc, x, y, xe, ye, clBlue);

            x  = g119;
            y  = g113;
            xe = g108;
            ye = g116;

            distx = x - xe;
            disty = y - ye;
            xc = x - 0.7080585917171369 * distx;
            yc = y - -0.004875640642017168 * disty;
            xce = xe - 0.02042951942242324 * distx;
            yce = ye - -0.519404194807271 * disty;
            drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);


            x  = g108;
            y  = g116;
            xe = g108;
            ye = g114;
            drawLine(doc, x, y, xe, ye, clBlue);

            x  = g108;
            y  = g114;
            xe = g109;
            ye = g114;
            drawDashedLine(doc, x, y, xe, ye, clRed, 12);

            x  = g109;
            y  = g114;
            xe = g109;
            ye = g116;
            drawLine(doc, x, y, xe, ye, clBlue);

            x  = g109;
            y  = g116;
            xe = g117;
            ye = g113;

            distx = x - xe;
            disty = y - ye;
            xc = x - 0.015496740442493086 * distx;
            yc = y - 0.6081451847107543 * disty;
            xce = xe - -0.6868944221203163 * distx;
            yce = ye - -0.01981979744301875 * disty;
            drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);


            // Along g6 the slot leaves two short dashed pieces, g109 to g110 and g111 to g108,
            // with a pair of curves between g110 and g111 reaching g115, 2.5 above g6.
            x  = g109;
            y  = g6;
            xe = g110;
            ye = g6;
            drawDashedLine(doc, x, y, xe, ye, clRed, 12);

            x  = g111;
            y  = g6;
            xe = g108;
            ye = g6;
            drawDashedLine(doc, x, y, xe, ye, clRed, 12);


            x  = g110;
            y  = g6;
            xe = g107;
            ye = g115;

            distx = x - xe;
            disty = y - ye;
            xc = x - 0.07837340188469023 * distx;
            yc = y - 0.4624240323004775 * disty;
            xce = xe - -0.6105132377731021 * distx;
            yce = ye - -0.004136210902200384 * disty;
            drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);

            x  = g107;
            y  = g115;
            xe = g111;
            ye = g6;

            distx = x - xe;
            disty = y - ye;
            xc = x - 0.5350662145965269 * distx;
            yc = y - 0.002237101773398822 * disty;
            xce = xe - -0.04973615973495267 * distx;
            yce = ye - -0.43454221563265744 * disty;
            drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);

            // Solid top edge of this panel split around the slot, g46 to g109 and g108 to g57, in
            // place of the single line drawn when lock == 0.
            x  = g46;
            y  = g6;
            xe = g109;
            ye = g6;
            drawLine(doc, x, y, xe, ye, clBlue);

            x  = g108;
            y  = g6;
            xe = g57;
            ye = g6;
            drawLine(doc, x, y, xe, ye, clBlue);
        }
        // Lock without latches: dashed base from each side up to the tongue, g22 to g100 and g101
        // to g26.
        if (lock == 1 && latch == 0) {
            x  = g22;
            y  = g2;
            xe = g100;
            ye = g2;
            drawDashedLine(doc, x, y, xe, ye, clRed, 12);

            x  = g101;
            y  = g2;
            xe = g26;
            ye = g2;
            drawDashedLine(doc, x, y, xe, ye, clRed, 12);
        }

    }


}
