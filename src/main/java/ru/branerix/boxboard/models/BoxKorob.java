/*
 * Builds an SVG drawing of a flat box net from eight numeric parameters. The constructor fills the
 * inherited parameters vector in a fixed order, and draw() reads the values back by position,
 * clamps the lid flap, sizes the sheet and creates a new Batik SVG document in doc. It then
 * appends solid blue segments, red dashed segments, one magenta dashed segment and cubic curves
 * through the inherited drawLine, drawDashedLine and drawCurveC helpers. Coordinates come from the
 * parameters plus some fixed offsets, with x growing rightward and y growing downward from the lid
 * edge. The lock parameter switches the lid-flap and side-wall outlines between two variants.
 */
package ru.branerix.boxboard.models;

import java.util.Vector;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;

/**
 * The order of entries in parameters is a contract with draw(), which reads them by index 0 to 7;
 * inserting a parameter anywhere but the end shifts every later index and makes draw() read the
 * wrong value.
 */
public class BoxKorob extends DrawBox
{
  /**
   * Appends the parameters at indexes 0 to 7 in the order draw() expects: width, height, depth,
   * board thickness, glue flap, lid flap, side flap and the lock choice. Each entry is given the
   * parameters vector itself as its last argument.
   */
  public BoxKorob() {
    name="Пачка";
    parameters.add(new DrawBoxParam("Ширина",100.0,parameters));      // 0
    parameters.add(new DrawBoxParam("Высота",80.0,parameters));     // 1
    parameters.add(new DrawBoxParam("Глубина",60.0,parameters));     // 2
    // Index 3. Besides being a width of its own, this value shifts many fold and edge positions in
    // draw() by one or more thicknesses.
    parameters.add(new DrawBoxParam("Толщина картона",1.5,parameters));
    parameters.add(new DrawBoxParam("Клапан склейки",15.0,parameters));
    parameters.add(new DrawBoxParam("Клапан крышки",20.0,parameters));
    parameters.add(new DrawBoxParam("Боковой клапан",40.0,parameters));
    // Index 7 is a choice parameter. It is built from an option valued 0, and an option valued 1
    // is then added. draw() branches on this value with lock > 0 for the lid flap and lock == 0
    // for the side wall.
    DrawBoxParam dbp = new DrawBoxParam("Замок",new DrawBoxParam("Нет",0,parameters),parameters);
    dbp.addParam(new DrawBoxParam("Есть",1,parameters));
    parameters.add(dbp);
  }

  @Override
  public void draw()
  {
    // Reads the values by position, matching the order set up in the constructor. The local width
    // and height hide the inherited fields of the same names for the rest of this method.
    double height = parameters.elementAt(1).getValue();
    double width = parameters.elementAt(0).getValue();
    double depth = parameters.elementAt(2).getValue();
    double thickness = parameters.elementAt(3).getValue();
    double glueFlap = parameters.elementAt(4).getValue();
    double lidFlap = parameters.elementAt(5).getValue();
    double sideFlap = parameters.elementAt(6).getValue();
    double lock = parameters.elementAt(7).getValue();

    // The two caps in a row leave lidFlap at min(lidFlap, height, width/2). With the defaults it
    // stays 20, since 20 ≤ 80 and 20 ≤ 50; with width 30 it would drop to 15. Every y position
    // below is offset by this clamped value, so the sheet height uses the clamped value too.
    if (lidFlap>height)lidFlap=height;
    if (lidFlap>width/2) lidFlap=width/2;
    // With the defaults the sheet spans 15 + 2*60 + 2*100 = 335 across and 20 + 60 + 80 + 60 = 220
    // down, before translate is applied.
    setWidth(translate(glueFlap+2*depth+2*width));
    setHeight(translate(lidFlap+depth+height+depth));

    // Create a Document instance
    DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
    // doc is replaced with a new document on each call, so nothing drawn by an earlier draw()
    // carries over.
    String svgNS = "http://www.w3.org/2000/svg";
    doc = impl.createDocument(svgNS, "svg", null);

    Element svgRoot = doc.getDocumentElement();
    // this.width and this.height are the inherited fields, not the local parameter values that
    // hide them. Double.toString writes them as decimal text.
    svgRoot.setAttributeNS(null,"width",Double.toString(this.width));
    svgRoot.setAttributeNS(null,"height",Double.toString(this.height));


    // контрольные точки кривых задаются долями от dx, dy
    double  x,y,xe,ye,
            xc,yc,xce,yce,
            dx,dy;
    // Rows in y. top is the lid flap's outer edge, liddle the lid fold at lidFlap, and body =
    // lidFlap + depth (80 with the defaults) the top of the main panels.
    double top=0;
    double liddle=lidFlap;
    // liddlein and liddleout lie one thickness below and above the lid fold: 21.5 and 18.5 with
    // the defaults.
    double liddlein=lidFlap+thickness, liddleout=lidFlap-thickness;
    double body=lidFlap+depth;
    double bodye=lidFlap+depth-thickness;
    // glue and gluee pull the glue flap's outer edge in from both ends by glueFlap*0.577. With the
    // defaults they give 88.655 and 149.845 between body 80 and bottom 158.5.
    double glue=lidFlap+depth+glueFlap*0.577,
            gluee=lidFlap+depth-thickness+height-glueFlap*0.577;
    // Rows of the bottom tab: tl = 158.5 + 30 = 188.5, tt = 200.5 and tm = tt - depth/12 = 195.5
    // with the defaults. tt is the lowest point drawn.
    double tt=lidFlap+depth-thickness+height+depth/2+depth/5,
            tm=    lidFlap+depth-thickness+height+depth/2+depth/5-depth/12,
            tl=    lidFlap+depth-thickness+height+depth/2;

    double bottomine=lidFlap+depth-thickness+height-thickness;
    // Rows for the bottom flaps beside the tab, set by a quarter of (width - thickness): flapm
    // 183.125, flapt 195.125 and flapl 190.125 with the defaults.
    double flapm=lidFlap+depth-thickness+height+(width-thickness)/4,
            flapt=lidFlap+depth-thickness+height+(width-thickness)/4+depth/5,
            flapl=lidFlap+depth-thickness+height+(width-thickness)/4+depth/5-depth/12;
    double bottome=lidFlap+depth-thickness+height+depth/2;

    double bottom=lidFlap+depth-thickness+height;

    double bottomin=lidFlap+depth-2*thickness;

    // sidet depends on sideFlap (80 - 40 = 40 with the defaults). The other rows are fixed offsets
    // from body in drawing units, so they do not scale with the box.
    double sidet=lidFlap+depth-sideFlap,
            sidel=lidFlap+depth-12,
            sidem=lidFlap+depth-10,
            sideh=lidFlap+depth-16,
            sidee=lidFlap+depth+20;

    // Columns in x. glueV = glueFlap is the fold between the glue flap and the first width panel,
    // and glueVce its midpoint. gluetVcej and gluetVcee bound the magenta line halfway into each
    // taper.
    double glueL=glueFlap+thickness,
            glueV=glueFlap,
            glueVce=glueFlap/2,
            gluetVcej=lidFlap+depth+glueFlap*0.577/2,
            gluetVcee=lidFlap+depth-thickness+height-glueFlap*0.577/2;
    // Columns inside the first width panel, which runs from glueV 15 to flapR = glueFlap + width -
    // thickness = 113.5 with the defaults. The bottom tab runs from tabla 39.625 to tablg 88.875.
    double tabla=glueFlap+(width-thickness)/4,
            tablf=glueFlap+(width-thickness)/4-thickness,
            tablh=glueFlap+3*(width-thickness)/4+thickness,
            tablg=glueFlap+3*(width-thickness)/4,
            tabll=glueFlap+width-thickness-(width-thickness)/12-depth/12,
            tablc=glueFlap+width-thickness-(width-thickness)/12,
            flapR=glueFlap+width-thickness,
            flapLce=glueFlap+width-2*thickness,
            glueR=glueFlap+width;

    // Columns across the depth panel after flapR and the second width panel. flapklm = 173.5 and
    // flapkuc = 273.5 with the defaults are the folds on either side of the second width panel.
    double tabln=glueFlap+width-thickness+depth/2,
            flapvm=glueFlap+width-thickness+depth/2+depth/12,
            flaplhj=glueFlap+width-thickness+depth-4*thickness,
            flaplhm=glueFlap+width-thickness+depth-4*thickness-depth/12,
            flapklm=glueFlap+width-thickness+depth,
            flaplhje=glueFlap+width-thickness+depth-thickness,
            flaplhmpe=glueFlap+width-thickness+depth+thickness,
            tablhmpc=glueFlap+width-thickness+depth+(width-thickness)/4,
            tablhmpc1=glueFlap+width-thickness+depth+(width-thickness)/4+depth/12,
            tablhmpgj=glueFlap+width-thickness+depth+3*(width-thickness)/4-depth/12,
            tablhmpg=glueFlap+width-thickness+depth+3*(width-thickness)/4,
            flaplp=glueFlap+(width-thickness)+depth+width-thickness,
            flapkuc=glueFlap+(width-thickness)+depth+width,
            flapouc=glueFlap+(width-thickness)+depth+width+thickness,
            flapuj=glueFlap+(width-thickness)+depth+width+4*thickness,
            flapuh=glueFlap+(width-thickness)+depth+width+4*thickness+depth/12,
            flapgjcpvs=glueFlap+(width-thickness)+depth+width+4*thickness+depth/2-depth/12,
            flaggjvsc=glueFlap+(width-thickness)+depth+width+4*thickness+depth/2;


    // flapgr = 332 with the defaults is the net's right edge, inside the 335 sheet width. flapvva,
    // flapouce and flapuce, flapcea step 2 units in from that edge and from flapcec.
    double flapgr=glueFlap+width-thickness+depth+width+depth-thickness,
            flapvva=glueFlap+width-thickness+depth+width+depth-thickness-2,
            flapouce=glueFlap+width-thickness+depth+width+depth-thickness-4,
            flapuce=glueFlap+(width-thickness)+depth+width+thickness+4,
            flapcea=glueFlap+(width-thickness)+depth+width+thickness+2,
            flapcec=glueFlap+(width-thickness)+depth+width+thickness,

            // замок на боковой стенке
            tabllock3=glueFlap+width-thickness+depth+width/2+15,
            tabllock=glueFlap+width-thickness+depth+width/2-15,
            tabllock2=glueFlap+width-thickness+depth+width/2-8,
            tabllock4=glueFlap+width-thickness+depth+width/2+8,
            tabllock5=glueFlap+width-thickness+depth+width/2+5,
            tabllock6=glueFlap+width-thickness+depth+width/2-5,
            tabllockc=glueFlap+width-thickness+depth+width/2,
            lockd=lidFlap+depth-3,

            // замок на клапане крышки
            lockTopL=glueFlap+(width-thickness)/2-8,
            lockTopR=glueFlap+(width-thickness)/2+8,
            lockTopC=glueFlap+(width-thickness)/2,
            lockTopDip=lidFlap-thickness+4,
            lockSlotR=glueFlap+(width-thickness)/2+15,
            lockSlotRe=glueFlap+(width-thickness)/2+15+2*thickness,
            lockSlotLe=glueFlap+(width-thickness)/2-15-2*thickness,
            lockSlotL=glueFlap+(width-thickness)/2-15,
            lockCutL=glueFlap+(width-thickness)/2-15-thickness,
            lockCutR=glueFlap+(width-thickness)/2+15+thickness,

            sidev=glueFlap+width-thickness+depth-thickness,
            sideva=glueFlap+width-thickness+2,
            sidevb=glueFlap+width-thickness+2*2,
            sidevc=glueFlap+width-thickness+depth-thickness-2,
            sidevd=glueFlap+width-thickness+depth-thickness-4,
            tabllocl=lidFlap+depth-20,
            notchs=glueFlap+(width-thickness)/12,
            notchp=(glueFlap+(width-thickness)/12+depth/12),
            mghtme=lidFlap/3,
            mghtlc=glueFlap+thickness+lidFlap/3,
            mghtrc=glueFlap+width-thickness*2-lidFlap/3;

    // клапан склейки
    x = glueV;
    // Glue flap outline: from (15, 80) out to (0, 88.655), down the outer edge to (0, 149.845) and
    // back in to (15, 158.5) with the defaults.
    y = body;
    xe = top;
    ye = glue;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = top;
    y = glue;
    xe = top;
    ye = gluee;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = top;
    y = gluee;
    xe = glueV;
    ye = bottom;
    drawLine(doc, x, y, xe, ye, clBlue);

    // The fold between the glue flap and the first panel spans the whole panel height, from body
    // to bottom.
    x = glueV;
    y = body;
    xe = glueV;
    ye = bottom;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);


    // A single magenta dashed line halfway across the glue flap, at x = 7.5 with the defaults.
    x = glueVce;
    y = gluetVcej;
    xe = glueVce;
    ye = gluetVcee;

    drawDashedLine(doc, x, y, xe, ye, clMagenta,12);
    // The left side of the strip above the first panel rises from body to one thickness below the
    // lid fold, then slants one thickness inward to meet it. The right side at flapR is drawn the
    // same way.
    x = glueV;
    y = body;
    xe = glueV;
    ye = liddlein;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = glueV;
    y = liddlein;
    xe = glueL;
    ye = liddle;
    drawLine(doc, x, y, xe, ye, clBlue);
    // Horizontal fold across the first panel at bodye, one thickness above body.
    x = glueV;
    y = bodye;
    xe = flapR;
    ye = bodye;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);

    x = flapR;
    y = body;
    xe = flapR;
    ye = liddlein;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = flapR;
    y = liddlein;
    xe = flapLce;
    ye = liddle;
    drawLine(doc, x, y, xe, ye, clBlue);

    // With lock on, the lid fold is drawn as two dashed pieces with a gap from lockCutL to
    // lockCutR. The slot outline and a curved notch are drawn inside that gap.
    if(lock>0)
    {
      x=glueL; y=liddle; xe=lockCutL;   ye=liddle;
      drawDashedLine(doc, x, y, xe, ye, clRed,12);

      x=lockSlotLe;   y=liddlein; xe=lockSlotL; ye=liddleout;
      drawLine(doc, x, y, xe, ye, clBlue);
      x=lockSlotL;   y=liddleout; xe=lockSlotR; ye=liddleout;
      drawLine(doc, x, y, xe, ye, clBlue);
      x=lockSlotR;   y=liddleout; xe=lockSlotRe; ye=liddlein;
      drawLine(doc, x, y, xe, ye, clBlue);
      // For each curve the first control point lies a fraction k of the way from the start toward
      // the end, since xc = x - k*(x - xe). The second control point is measured from the end: xce
      // = xe + k*(x - xe) for a negative coefficient. For example, start (10, 0), end (20, 10) and
      // k = 0.5 give xc = 10 - 0.5*(-10) = 15, so the shapes scale with the segment they span.
      x=lockTopL; y=liddleout; xe=lockTopC; ye=lockTopDip;
      dx = x-xe;
      dy = y-ye;
      xc=x-(0.1788979457761451*dx); yc=y-(0.6098325408486122*dy);
      xce=xe-(-0.46288720398562566*dx); yce=ye-(-0.01841541980532019*dy);
      drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);
      x=lockTopC; y=lockTopDip; xe=lockTopR; ye=liddleout;
      dx = x-xe;
      dy = y-ye;
      xc=x-(0.5216384915412443*dx); yc=y-(-0.0013700807641907737*dy);
      xce=xe-(-0.17102110507027102*dx); yce=ye-(-0.5554873493401805*dy);
      drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);
      x=lockCutR; y=liddle; xe=flapLce; ye=liddle;
      drawDashedLine(doc, x, y, xe, ye, clRed,12);
    }
    else
    {
      // Without a lock the lid fold is one dashed line from glueL to flapLce.
      x=glueL; y=liddle; xe=flapLce;   ye=liddle;
      drawDashedLine(doc, x, y, xe, ye, clRed,12);
    }


    // Fold on the right edge of the first panel. It stops at bottomine, one thickness above
    // bottom, where the corner curve begins.
    x = flapR;
    y = body;
    xe = flapR;
    ye = bottomine;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);


    // The outline below the first panel runs left to right along the bottom tab: a slant, a curve,
    // a flat edge at tt, the inset tab between tabla and tablg, and back up to the corner curves
    // at flapR.
    x = flapLce;
    y = bottom;
    xe = glueV;
    ye = bottom;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);
    x = glueV;
    y = bottom;
    xe = notchs;
    ye = tm;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = notchs;
    y = tm;
    xe = notchp;
    ye = tt;
    dx = x-xe;
    dy = y-ye;
    xc = x-(0.08740741858745675*dx); yc = y-(0.550781461802691*dy);
    xce = xe-(-0.5726127959886491*dx); yce = ye-(0.013911819655670383*dy);
    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    x = notchp;
    y = tt;
    xe = tabla;
    ye = tt;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = tabla;
    y = tt;
    xe = tablf;
    ye = tl;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = tablf;
    y = tl;
    xe = tablh;
    ye = tl;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = tablh;
    y = tl;
    xe = tablg;
    ye = tt;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = tablg;
    y = tt;
    xe = tabll;
    ye = tt;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = tabll;
    y = tt;
    xe = tablc;
    ye = tm;
    dx = x-xe;
    dy = y-ye;
    xc = x-(0.6185478556638861*dx); yc = y-(-0.009351100408818036*dy);
    xce = xe-(-0.1111627642003112*dx); yce = ye-(-0.5908051539629682*dy);
    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    x = tablc;
    y = tm;
    xe = flapLce;
    ye = bottom;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = flapLce;
    y = bottom;
    xe = flapR;
    ye = bottomine;

    dx = x-xe;
    dy = y-ye;
    xc = x-(0.09667088539998944*dx); yc = y-(0.8846078036114206*dy);
    xce = xe-(-0.23747077771996675*dx); yce = ye-(-0.0006841831088462909*dy);


    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    // This curve and the previous one form a rounded notch that dips to bottomine at flapR,
    // between the first panel's bottom flap and the next one.
    x = flapR;
    y = bottomine;
    xe = glueR;
    ye = bottom;

    dx = x-xe;
    dy = y-ye;
    xc = x-(0.7127659574467949*dx); yc = y-(-0.01612903225810801*dy);
    xce = xe-(-0.20212765957446024*dx); yce = ye-(-0.4193548387096889*dy);

    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    // Bottom flap of the depth panel: it rises to flapm, then runs straight down to flapl and is
    // rounded into the flat edge at flapt.
    x = glueR;
    y = bottom;
    xe = tabln;
    ye = flapm;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = tabln;
    y = flapm;
    xe = tabln;
    ye = flapl;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = tabln;
    y = flapl;
    xe = flapvm;
    ye = flapt;

    dx = x-xe;
    dy = y-ye;
    xc = x-(0.004798264042818058*dx); yc = y-(0.4904824013839623*dy);
    xce = xe-(-0.6845344690565217*dx); yce = ye-(-0.001690932028635367*dy);

    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    x = flapvm;
    y = flapt;
    xe = flaplhm;
    ye = flapt;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = flaplhm;
    y = flapt;
    xe = flaplhj;
    ye = flapl;

    dx = x-xe;
    dy = y-ye;
    xc = x-(0.7168468689756775*dx); yc = y-(0.000719721231248429*dy);
    xce = xe-(-0.0648632819261852*dx); yce = ye-(-0.5711505102149856*dy);
    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!

    x = flaplhj;
    y = flapl;
    xe = flaplhje;
    ye = bottom;
    drawLine(doc, x, y, xe, ye, clBlue);

    x = flaplhje;
    y = bottom;
    xe = flapklm;
    ye = bottomine;

    dx = x-xe;
    dy = y-ye;
    xc = x-(0.16911371179261211*dx); yc = y-(0.7712202697485606*dy);
    xce = xe-(-0.41872190874839216*dx); yce = ye-(0.022486255087182817*dy);
    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!

    x = flapklm;
    y = bottomine;
    xe = flaplhmpe;
    ye = bottom;
    dx = x-xe;
    dy = y-ye;
    xc = x-(0.29517193979410256*dx); yc = y-(0.04267266223785627*dy);
    xce = xe-(-0.3099323041820788*dx); yce = ye-(-0.8255923972662265*dy);

    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    // Bottom fold of the depth panel, from glueR to flaplhje.
    x = glueR;
    y = bottom;
    xe = flaplhje;
    ye = bottom;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);

    // Bottom tab of the second width panel. Its tab between tablhmpc and tablhmpg reaches only
    // bottome before the curved ends rise to tt.
    x = flaplhmpe;
    y = bottom;
    xe = tablhmpc;
    ye = bottome;
    drawLine(doc, x, y, xe, ye, clBlue);


    x = tablhmpc;
    y = bottome;

    xe = tablhmpc;
    ye = tm;
    drawLine(doc, x, y, xe, ye, clBlue);

    x = tablhmpc;
    y = tm;

    xe = tablhmpc1;
    ye = tt;
    dx = x-xe;
    dy = y-ye;

    xc = x-(-0.004359680439588583*dx); yc = y-(0.7527031389963741*dy);
    xce = xe-(-0.48274393114901315*dx); yce = ye-(0.030192002822987524*dy);

    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!

    x = tablhmpc1;
    y = tt;
    xe = tablhmpgj;
    ye = tt;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = tablhmpgj;
    y = tt;
    xe = tablhmpg;
    ye = tm;

    dx = x-xe;
    dy = y-ye;

    xc = x-(0.6346216146301535*dx); yc = y-(-0.021147037836128518*dy);
    xce = xe-(0.014031593807735051*dx); yce = ye-(-0.5034681158095725*dy);

    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    x = tablhmpg;
    y = tm;
    xe = tablhmpg;
    ye = bottome;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = tablhmpg;
    y = bottome;
    xe = flaplp;
    ye = bottom;
    drawLine(doc, x, y, xe, ye, clBlue);
    // A rounded notch at flapkuc marks the fold between the second width panel and the last depth
    // panel, matching the one at flapklm.
    x = flapkuc; y = bottomine; xe = flapouc; ye = bottom;

    dx = x-xe;
    dy = y-ye;

    xc = x-(0.6306794274959683*dx); yc = y-(-0.01149830358015519*dy);
    xce = xe-(-0.07604669765960853*dx); yce = ye-(-0.5800911892404246*dy);

    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    x = flaplp;
    y = bottom;
    xe = flaplhmpe;
    ye = bottom;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);
    x = flaplp;
    y = bottom;
    xe = flapkuc;
    ye = bottomine;

    dx = x-xe;
    dy = y-ye;
    xc = x-(0.03453828113040463*dx); yc = y-(0.5020170990404526*dy);
    xce = xe-(-0.5652173913044083*dx); yce = ye-(-0.03252032520324865*dy);

    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    // Bottom flap of the last depth panel, mirroring the one drawn from glueR.
    x = flapouc;
    y = bottom;
    xe = flapuj;
    ye = flapl;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = flapuj;
    y = flapl;
    xe = flapuh;
    ye = flapt;

    dx = x-xe;
    dy = y-ye;
    xc = x-(0.08223420186246583*dx); yc = y-(0.7232390517952509*dy);
    xce = xe-(-0.4436751504262408*dx); yce = ye-(0.003058866491222665*dy);

    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    x = flapuh;
    y = flapt;
    xe = flapgjcpvs;
    ye = flapt;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = flapgjcpvs;
    y = flapt;
    xe = flaggjvsc;
    ye = flapl;

    dx = x-xe;
    dy = y-ye;
    xc = x-(0.7062598071955051*dx); yc = y-(-0.022286862134153637*dy);
    xce = xe-(0.01031411872583225*dx); yce = ye-(-0.42006200392198884*dy);

    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue); // кривая!
    x = flaggjvsc;
    y = flapl;
    xe = flaggjvsc;
    ye = flapm;

    drawLine(doc, x, y, xe, ye, clBlue);
    x = flaggjvsc;
    y = flapm;
    xe = flapgr;
    ye = bottom;

    drawLine(doc, x, y, xe, ye, clBlue);
    // The right edge runs up from bottom to body. It then steps 2 units in twice to reach sidet,
    // turns left along the side flap's top and comes back down near flapcec.
    x = flapgr;
    y = bottom;
    xe = flapouc;
    ye = bottom;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);
    x = flapgr;
    y = bottom;
    xe = flapgr;
    ye = body;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = flapgr;
    y = body;

    xe = flapvva;
    ye = bottomin;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = flapvva;
    y = bottomin;
    xe = flapouce;
    ye = sidet;
    drawLine(doc, x, y, xe, ye, clBlue);

    x = flapouce;
    y = sidet;
    xe = flapuce;
    ye = sidet;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = flapuce;
    y = sidet;
    xe = flapcea;
    ye = sidel;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = flapcea;
    y = sidel;
    xe = flapcec;
    ye = sidem;
    drawLine(doc, x, y, xe, ye, clBlue);
    x = flapcec;
    y = sidem;
    xe = flapcec;
    ye = body;
    drawLine(doc, x, y, xe, ye, clBlue);

    // Folds at flapkuc between the second width panel and the last depth panel, and along body
    // across the right-hand side flap.
    x = flapkuc;
    y = body;
    xe = flapkuc;
    ye = bottomine;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);
    x = flapcec;
    y = body;
    xe = flapgr;
    ye = body;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);

    // Without a lock, the top edge of the second width panel between sidev and flapcec is one
    // solid line.
    if(lock == 0) {
      x = flapcec;
      y = body;
      xe = sidev;
      ye = body;
      drawLine(doc, x, y, xe, ye, clBlue);
    }
    else
    {
      // The tab is drawn below body, into the panel, from sidee (100) up to tabllocl (60) with the
      // defaults. Its base at sidee is dashed.
      x=tabllock; y=sidee; xe=tabllock3; ye=sidee;
      drawDashedLine(doc, x, y, xe, ye, clRed,12);

      x=tabllock3; y=sidee; xe=tabllock3; ye=sideh;
      drawLine(doc, x, y, xe, ye, clBlue);
      x=tabllock3; y=sideh; xe=tabllock4; ye=tabllocl;
      dx = x-xe;
      dy = y-ye;
      xc=x-(0.0004871642542357531*dx); yc=y-(0.9040835229177872*dy);
      xce=xe-(-0.6666867815160628*dx); yce=ye-(-0.0018228481227481994*dy);
      drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);
      x=tabllock4; y=tabllocl; xe=tabllock2; ye=tabllocl;
      drawLine(doc, x, y, xe, ye, clBlue);
      x=tabllock2; y=tabllocl; xe=tabllock; ye=sideh;
      dx = x-xe;
      dy = y-ye;
      xc=x-(0.6007667921669683*dx); yc=y-(0.005312897304771293*dy);
      xce=xe-(-0.0011272186359878224*dx); yce=ye-(-0.8668865480236736*dy);
      drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);
      x=tabllock; y=sideh; xe=tabllock; ye=sidee;
      drawLine(doc, x, y, xe, ye, clBlue);

      // A small notch at tabllockc that dips to lockd, 3 units above body.
      x=tabllock6; y=body; xe=tabllockc; ye=lockd;
      dx = x-xe;
      dy = y-ye;
      xc=x-(0.210915328287093*dx); yc=y-(0.7198168900480021*dy);
      xce=xe-(-0.37804822052841036*dx); yce=ye-(-0.009272721671306758*dy);
      drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);
      x=tabllockc; y=lockd; xe=tabllock5; ye=body;
      dx = x-xe;
      dy = y-ye;
      xc=x-(0.308651541894503*dx); yc=y-(-0.004922823517176163*dy);
      xce=xe-(-0.3025045360013007*dx); yce=ye-(-0.8486410557815168*dy);

      drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);
      // The rest of the top edge is solid on both sides of the lock. The short stretches between
      // the notch and the tab edges are dashed.
      x=tabllock3; y=body; xe=flapcec; ye=body;
      drawLine(doc, x, y, xe, ye, clBlue);
      x=tabllock; y=body; xe=sidev; ye=body;
      drawLine(doc, x, y, xe, ye, clBlue);
      x=tabllock6; y=body; xe=tabllock; ye=body;
      drawDashedLine(doc, x, y, xe, ye, clRed,12);
      x=tabllock5; y=body; xe=tabllock3; ye=body;
      drawDashedLine(doc, x, y, xe, ye, clRed,12);
    }


    // Fold along body across the depth panel from flapR to sidev. It is drawn in both lock
    // variants.
    x=flapR; y=body; xe=sidev; ye=body;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);
    x=flapklm; y=body; xe=flapklm; ye=bottomine;
    drawDashedLine(doc, x, y, xe, ye, clRed,12);

    // Left side flap, mirroring the right one: up from body at sidev, in 2 units twice to sidet,
    // across to sidevb, and down to flapR at body.
    x=sidev; y=body; xe=sidev; ye=sidem;
    drawLine(doc, x, y, xe, ye, clBlue);

    x=sidev; y=sidem; xe=sidevc; ye=sidel;
    drawLine(doc, x, y, xe, ye, clBlue);
    x=sidevc; y=sidel; xe=sidevd; ye=sidet;
    drawLine(doc, x, y, xe, ye, clBlue);
    x=sidevd; y=sidet; xe=sidevb; ye=sidet;
    drawLine(doc, x, y, xe, ye, clBlue);
    x=sidevb; y=sidet; xe=sideva; ye=bottomin;
    drawLine(doc, x, y, xe, ye, clBlue);
    x=sideva; y=bottomin; xe=flapR; ye=body;
    drawLine(doc, x, y, xe, ye, clBlue);

    // клапан крышки
    x=glueL;
    // Lid flap outline: the sides rise from the lid fold to mghtme, and curves round each corner
    // to the straight top edge at y = 0.
    y=liddle;
    xe=glueL;
    ye=mghtme;
    drawLine(doc, x, y, xe, ye, clBlue);

    x=glueL;
    y=mghtme;
    xe=mghtlc;
    ye=top;

    dx = x-xe;
    dy = y-ye;
    xc=x-(0.0011703140130046583*dx); yc=y-(0.9865024915145165*dy);
    xce=xe-(-0.6432413408713115*dx); yce=ye-(-0.0033395030970182885*dy);
    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);

    // The top edge runs from mghtlc to mghtrc: 23.167 to 105.333 with the defaults.
    x=mghtlc;
    y=top;
    xe=mghtrc;
    ye=top;
    drawLine(doc, x, y, xe, ye, clBlue);
    x=mghtrc;
    y=top;
    xe=flapLce;
    ye=mghtme;

    dx = x-xe;
    dy = y-ye;
    xc=x-(0.7178554274616233*dx); yc=y-(-0.0003222022987182944*dy);
    xce=xe-(-0.0045922620532945725*dx); yce=ye-(-0.9966329309154324*dy);
    drawCurveC(doc, x, y, xe, ye, xc, yc, xce, yce, clBlue);

    x=flapLce;
    y=mghtme;
    xe=flapLce;
    ye=liddle;
    drawLine(doc, x, y, xe, ye, clBlue);

  }

  /**
   * Returns the parameters vector itself, not a copy. draw() reads it on every call, so changes
   * made through this reference show up in the next drawing.
   */
  @Override
  public Vector<DrawBoxParam> getParams()
  { return parameters; }
}
