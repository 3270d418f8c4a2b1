package com.sun.web.search.util;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet uses the QL Builder to construct a java.net. Search QL string
 * from the parameters collected from the Advanced Query Form.
 *
 */
public class AdvSearchServlet extends HttpServlet {

    /**
     * Both dispatcher paths come from required init parameters and never change after init.
     */
    String defPage;
    String advPage;

    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        // Startup fails if either forward target is missing, rather than failing later on the
        // first request.
        defPage = config.getInitParameter("default");
        if (defPage == null) {
            throw new ServletException("Malconfiguration: default page not specified.");
        }

        advPage = config.getInitParameter("advanced");
        if (advPage == null) {
            throw new ServletException("Malconfiguration: advanced page not specified.");
        }
    }

    public void destroy() {
    }

    /**
     * Processes requests for both HTTP <code>GET</code> and <code>POST</code> methods.
     * @param request servlet request
     * @param response servlet response
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        // The request encoding is set before any getParameter call, so UTF-8 form input decodes
        // correctly.
        response.setContentType("text/html;charset=UTF-8");
        RequestDispatcher rd;
        request.setCharacterEncoding("UTF-8");

        // The presence of wordsOp is the only sign that the advanced form was submitted.
        String keyParam = request.getParameter("wordsOp");

        // determines whether the advanced form has been submitted
        if (keyParam == null) {

            // forward to the advanced search page if the form was not submitted
            rd = getServletContext().getRequestDispatcher(advPage);

        } else {

            // forward to the default search page once the form was submitted
            rd = getServletContext().getRequestDispatcher(defPage);

            // create a QL builder.
            AdvQueryBuilder qBuilder = new AdvQueryBuilder();

            // Operator under Words section
            String wordOp = keyParam;

            // Values submitted under Words
            String words = request.getParameter("wordsVal");

            // Values submitted under Exclude
            String excludeWords = request.getParameter("nowords");

            // Operator under Title Search section
            String titleOp = request.getParameter("titleOp");

            // Values submitted under Title Search
            String titleWords = request.getParameter("titleVal");


            // Number of days under document date section
            String sinceOp = request.getParameter("since");

            // Set parameters to builder
            qBuilder.setWordOp( wordOp );
            // Missing form fields reach the trimming setters as null and throw
            // NullPointerException.
            qBuilder.setWords( words) ;
            qBuilder.setExcludingWords( excludeWords );
            qBuilder.setTitleOp( titleOp );
            qBuilder.setTitleWords( titleWords );
            qBuilder.setSinceDate( sinceOp );

            //Call the processing method of qlBuilder
            String qlString = qBuilder.getFinalQueryString();

            // store the final QL string object to the "qt" request attribute
            request.setAttribute("qt", qlString);
        }
        // The response must not be committed before forwarding; nothing is written to it here.
        rd.forward(request, response);
    }

    /**
     * Handles the HTTP <code>GET</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Handles the HTTP <code>POST</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Returns a short description of the servlet.
     */
    public String getServletInfo() {
        return "Handles submission from advanced search form.";
    }
}
