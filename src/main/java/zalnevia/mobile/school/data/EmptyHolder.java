package zalnevia.mobile.school.data;

class EmptyHolder {

}
