package com.sun.web.search.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class takes a set of strings and convert them to java.net.Search Query
 * Language( QL ).
 *
 */
public class AdvQueryBuilder
{

    /**
     * All fields must be set through the setters before getFinalQueryString; a null field throws
     * NullPointerException.
     */
    private String wordOp=null;         // one of all, any, exact
    private String words=null;          // words to be searched against
    private String excludingWords=null; // words to be excluded from search
    private String titleOp=null;        // one of contains, not contain in QL
    private String titleWords=null;     // titileWords to be searched against
    /**
     * Holds a decimal day count as text, or an empty string for no date limit.
     */
    private String since=null;          // a number of days since now



    /**
     * Constructor of the AdvQueryBuilder class.
     */
    AdvQueryBuilder(){
    }



    /**
     * Convert a set of java strings to Java Search Query Language( QL ).
     *
     * @return a java string as a complete QL string
     */
    public String getFinalQueryString(){

        // Each non-empty part is joined with "<and>", and the first part never gets a leading
        // "<and>".
        StringBuffer sb = new StringBuffer();

        String queryOnWords = "";
        String queryOnExcludingWords = "";
        String queryOnTitle="";
        String queryOnDate = "";

        // Parts are built in a fixed order: words, excluded words, title, date; this is the order
        // they appear in the result.
        queryOnWords = getQueryOnWords();
        queryOnExcludingWords = getQueryOnExcludingWords();
        queryOnTitle = getQueryOnTitle();
        queryOnDate = getQueryOnDate();

        sb.append(queryOnWords);

        // insert <and> before queryOnExcludingWords
        if(queryOnExcludingWords.trim().length()>0){
            // The length check on sb, not on queryOnWords, decides the joiner, so an empty words
            // part still leads to no leading "<and>".
            if(sb.length()>0)
                sb.append("<and>" + queryOnExcludingWords);
            else
                sb.append(queryOnExcludingWords);
        }

        // insert <and> before queryOnTitle
        if(queryOnTitle.trim().length()>0){
            if(sb.length()>0)
                sb.append("<and>" + queryOnTitle);
            else
                sb.append(queryOnTitle);
        }

        // insert <and> before queryOnDate
        if(queryOnDate.trim().length()>0){
            if(sb.length()>0)
                sb.append("<and>" + queryOnDate);
            else
                sb.append(queryOnDate);
        }

        return sb.toString();
    }



    /**
     * Convert a set of java strings to Java Search Query Language( QL ).
     *
     * @return a java string as QL on words
     */
    public String getQueryOnWords(){
        String finalStr = "";

        // Words made only of spaces give "*", a match-all term; a truly empty words value gives no
        // word clause.
        if( words.trim().length()>0 ){

            //  If the "all" option is selected, prefix the words with <and>
            if(true==wordOp.equals("all") ){
                // The raw words follow the operator, e.g. "all" with "java servlet" gives
                // "<and>java servlet".
                finalStr = buildOrAndQuery("<and>");
            }

            //  If the "any" option is selected, prefix the words with <or>
            else if(true==wordOp.equals("any")){
                finalStr = buildOrAndQuery("<or>");
            }

            //  If the "exact" option is selected, then add double quotes around the Query string and
            //  then put <phrase> in front of it.
            else if(true==wordOp.equals("exact")){
                // Any wordOp other than all, any or exact leaves finalStr empty, so no word clause
                // is produced.
                finalStr = buildPhaseQuery("<phrase>");
            }
        }
        else if(words.length()>0)
            finalStr = "*";

        return (finalStr);
    }




    /**
     * Convert a set of java strings to Java Search Query Language( QL ).
     *
     * @return a java string as a QL on excluding words
     */
    public String getQueryOnExcludingWords(){
        String queryOnExcludingWords = "";
        queryOnExcludingWords = buildWordExcludingQuery("<not>");

        return queryOnExcludingWords;
    }



    /**
     * Convert a set of java strings to Java Search Query Language( QL ).
     *
     * @return a java string as a QL on title
     */
    private String getQueryOnTitle(){
        StringBuffer sb = new StringBuffer("");

        ////title<contains>words
        if( 0 < titleWords.length() ){
            // Only the exact value "contain" selects the contains form; every other titleOp builds
            // the negated form.
            if(true == titleOp.equals("contain")){
                sb.append("title<contains>").append(titleWords);
            }else{
            ////title<contains><not>word1<and><not>word2
                sb.append("title<contains>");
                // Splits on single spaces and quotes; empty pieces from repeated separators are
                // skipped.
                String[] words = titleWords.split("[ \"]");
                int length = words.length;

                for(int i=0;i<length;i++){
                    if(words[i].length()>0){
                        // If the last piece is empty, the output ends with a trailing "<and>",
                        // e.g. "a b " gives "<not>a<and><not>b<and>".
                        if(i!=length-1)
                            sb.append("<not>").append(words[i]).append("<and>");
                        else
                            sb.append("<not>").append(words[i].trim());
                    }
                }
            }
        }

        return sb.toString();
    }


    /**
     * Convert a set of java strings to Java Search Query Language( QL ).
     *
     * @return a java string as a QL on date
     */
    private String getQueryOnDate(){
        String queryOnDate = "";
        String str = "";
        int sinceInt = -1;

        if(since.length()>0){

            // A non-numeric since throws NumberFormatException, which is not caught here.
            sinceInt = Integer.valueOf(since);
            // Zero or negative day counts add no date clause.
            if(sinceInt>0){

                Calendar calendar = new GregorianCalendar();
                SimpleDateFormat QLdateFormat = new SimpleDateFormat("MM/dd/yyyy");

                // subtract the given number of days from calendar
                calendar.add(Calendar.DAY_OF_YEAR, - sinceInt);
                Date date = calendar.getTime();
                // Format is month/day/year, e.g. "date>=03/03/2024"; the QL parser must accept
                // this order.
                str = "date>=" + QLdateFormat.format(date);

                queryOnDate = str;
            }
        }

        return queryOnDate;
    }


    /**
     * Private method that handles phase query
     */
    private String buildPhaseQuery(String qlOperator){
        String finalStr = "";
        String phaseQuery = "";

        // trim returns a new string that is discarded here, so words keeps its surrounding spaces.
        words.trim();
        if(words.length()>0){
            // Quotes are dropped by splitting on them; the remaining pieces are trimmed and joined
            // with spaces.
            String[] wordsOnPhase = words.split("\"");
            for(int i=0; i<wordsOnPhase.length; i++){
                if( wordsOnPhase[i].length()>0)
                    phaseQuery +=" " +  wordsOnPhase[i].trim() + " ";
            }
        }

        if(phaseQuery.length()>0){
            // For words "\"big data\"" the result is "<phrase>\"big data\"".
            finalStr=qlOperator + "\"" + phaseQuery.trim() + "\"";
        }

        return finalStr;
    }


    /**
     * Private method that handles the query on words
     */
    private String buildOrAndQuery(String qlOperator){
        StringBuffer finalStrBuf=new StringBuffer();
        // The words are appended without splitting, so the operator appears once before the whole
        // text.
        finalStrBuf.append(qlOperator).append(words);
        return finalStrBuf.toString();
    }


    /**
     * Private method that handles the query on excluding words
     */
    private String buildWordExcludingQuery(String qlOperator){
        StringBuffer stringBuffer = new StringBuffer();


        // excludingWords is already trimmed by its setter, so the quote positions are measured on
        // the trimmed text.
        int length = excludingWords.length();
        int firstQuotePosition = excludingWords.indexOf("\"");
        int secondQuotePosition = excludingWords.lastIndexOf("\"");

        //  If there are two quotes and these two quotes mark the Query string,
        //  then keep the whole quoted string as one term
        //<a>"word1 word2 word3"
        if(firstQuotePosition !=secondQuotePosition &&
           0 == firstQuotePosition &&
           secondQuotePosition == length - 1){

            // A fully quoted input keeps its quotes, e.g. "\"a b\"" gives "<not>\"a b\""; the
            // toString result is unused.
            stringBuffer.append(qlOperator).append(excludingWords).toString();

        }else{
            ////   <a>word1<and><a>word2<and><a>word3
            String[] words = excludingWords.split(" ");
            int l = words.length;
            for(int i=0;i<l;i++){
                if(words[i].length()>0){
                    // A trailing empty piece leaves a dangling "<and>"; an empty excludingWords
                    // gives an empty result.
                    if(i!= l-1)
                        stringBuffer.append(qlOperator).append(words[i]).append("<and>");
                    else
                        stringBuffer.append(qlOperator).append(words[i].trim());
                }
            }
        }

        return stringBuffer.toString();

    }

    /**
     * Accessor method to set the wordOp.
     */
    public void setWordOp(String wordOp){
        // This setter and the other trimming setters throw NullPointerException on null; setWords
        // alone stores the value as given.
        this.wordOp = wordOp.trim();
    }

    /**
     * Accessor method return the wordOp
     */
    public String getWordOp(){
        return this.wordOp;
    }


    /**
     * Accessor method to set the words.
     */
    public void setWords(String words){
        this.words = words;
    }


    /**
     * Accessor method return the words
     */
    public String getWords(){
        return this.words;
    }


    /**
     * Accessor method to set the excludingWords.
     */
    public void setExcludingWords(String excludingWords){
        this.excludingWords = excludingWords.trim();
    }


    /**
     * Accessor method return the excludingWords
     */
    public String getExcludingWords(){
        return this.excludingWords;
    }

    /**
     * Accessor method to set the titleOp.
     */
    public void setTitleOp (String titleOp){
        this.titleOp = titleOp.trim();
    }


    /**
     * Accessor method return the titleOp
     */
    public String getTitleOp (){
        return this.titleOp;
    }

    /**
     * Accessor method to set the titleWords.
     */
    public void setTitleWords (String titleWords){
        this.titleWords = titleWords.trim();
    }

    /**
     * Accessor method return the titleWords
     */
    public String getTitleWords (){
        return this.titleWords;
    }

    /**
     * Accessor method to set the sinceDate.
     */
    public void setSinceDate (String since){
        this.since = since.trim();
    }

    /**
     * Accessor method return the sinceData
     */
    public String getSinceDate (){
        return this.since;
    }


}
