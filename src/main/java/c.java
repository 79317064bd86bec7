final class c {
    String Code_3;                  //title
    String StackMap_3 = "";         //text
    int run;                        //maximum number of characters
    int Code;                       //kind, 2 for a password

    c(final String title, final int max, final int kind) {
        Code_3 = title;
        run = max;
        Code = kind;
    }
}
